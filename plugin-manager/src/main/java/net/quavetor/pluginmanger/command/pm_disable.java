/*
 * Handles a command that disables one running plugin by name. After a permission check it requires
 * exactly one argument, looks the plugin up in the server's plugin manager, and disables it only
 * when it is currently enabled. Each reply is a blue "[PM]" tag followed by text read from the
 * config under the key prefix held in message.
 */
package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class pm_disable implements CommandExecutor {

	private PluginMangerMain plugin;

	/**
	 * Prefix for config message keys; a leaf name such as "disableplugin" is appended to it to
	 * form the full path.
	 */
	private String message = "PM.Message.disable.";

	public pm_disable(PluginMangerMain plugin) {

		this.plugin = plugin;

	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		
		// Without the permission, returning false makes the server show the command's usage text;
		// every other path returns true.
		if (sender.hasPermission("PluginManager.disable")) {
			
			
			
			if(args.length == 1) {
				
				String pluginName = args[0];
				
				Plugin Pl = Bukkit.getPluginManager().getPlugin(pluginName);
				
				// isPluginEnabled is also false for a name that no plugin has, so an unknown name
				// gets the "notloadplugin" reply.
				if (Bukkit.getPluginManager().isPluginEnabled(pluginName)) {
					Bukkit.getPluginManager().disablePlugin(Pl);
					sender.sendMessage(ChatColor.BLUE + "[PM]"
							+ plugin.getConfig().getString(message + "disableplugin"));
				} else {
					sender.sendMessage(ChatColor.BLUE + "[PM]"
							+ plugin.getConfig().getString(message + "notloadplugin"));
				}
				
			} else {
				sender.sendMessage(ChatColor.BLUE + "[PM]"
						+ plugin.getConfig().getString(message + "notargs"));
			}

			
			return true;
		} else {
			return false;
		}
	}

}
