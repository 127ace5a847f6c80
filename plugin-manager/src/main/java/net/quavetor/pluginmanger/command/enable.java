package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Handles /enable <plugin>, which enables a plugin the server already knows but has disabled. It
 * never loads a jar; pmload does that.
 */
public class enable implements CommandExecutor {
	
	private PluginMangerMain plugin;
	private String message = "PM.Message.enable.";

	public enable(PluginMangerMain plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender.hasPermission("PluginManager.enable")) {
			if(args.length == 1){
				String name = args[0];
				Plugin Pl = Bukkit.getPluginManager().getPlugin(name);
				if (!Bukkit.getPluginManager().isPluginEnabled(name) && Pl != null) {
					Bukkit.getPluginManager().enablePlugin(Pl);
					sender.sendMessage(ChatColor.BLUE + "[PM]" + plugin.getConfig().getString(message + "enableplugin"));
				} else {
					// The "loadplugin" message key here is the reply for a plugin that is already
					// enabled. As in pm-enable, it is also the reply for a name that no plugin has.
					sender.sendMessage(ChatColor.BLUE + "[PM]" + plugin.getConfig().getString(message + "loadplugin"));
				}
			}else{
				sender.sendMessage(ChatColor.BLUE + "[PM]" + plugin.getConfig().getString(message + "notargs"));
			}
			return true;
		}
		return false;
	}
}
