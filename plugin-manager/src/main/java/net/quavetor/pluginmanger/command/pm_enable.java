/*
 * Enables one installed but disabled plugin by name, after the permission check and the
 * one-argument check. It enables the plugin only when the manager knows the name and the plugin is
 * not already running. Otherwise it sends the "loadplugin" reply, which covers both an already
 * enabled plugin and an unknown name. Message text comes from the config under the
 * "PM.Message.enable." prefix.
 */
package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class pm_enable implements CommandExecutor {

	private PluginMangerMain plugin;

	private String message = "PM.Message.enable.";

	public pm_enable(PluginMangerMain plugin) {

		this.plugin = plugin;

	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		
		if (sender.hasPermission("PluginManager.enable")) {
			
			if (args.length == 1) {

				String pluginName = args[0];

				Plugin Pl = Bukkit.getPluginManager().getPlugin(pluginName);

				// isPluginEnabled alone is false for unknown names, so the null test keeps a
				// lookup that found nothing from reaching enablePlugin.
				if (!Bukkit.getPluginManager().isPluginEnabled(pluginName)
						&& 
						Bukkit.getPluginManager().getPlugin(pluginName) != null) {
					Bukkit.getPluginManager().enablePlugin(Pl);
					sender.sendMessage(ChatColor.BLUE
							+ "[PM]"
							+ plugin.getConfig().getString(
									message + "enableplugin"));
				} else {
					sender.sendMessage(ChatColor.BLUE
							+ "[PM]"
							+ plugin.getConfig().getString(
									message + "loadplugin"));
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
