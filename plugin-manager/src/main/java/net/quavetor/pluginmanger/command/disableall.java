/*
 * With the PluginManager.disableall permission, disables every plugin on the server, re-enables
 * the one named Plugin-Manager, then replies.
 */
package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class disableall implements CommandExecutor {
	
	private PluginMangerMain plugin;
	private String message = "PM.Message.disableall.";

	public disableall(PluginMangerMain plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender.hasPermission("PluginManager.disableall")) {
			Bukkit.getPluginManager().disablePlugins();
			// disablePlugins stops this plugin too, so it is enabled again by name before the
			// reply is sent.
			Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("Plugin-Manager"));
			sender.sendMessage(ChatColor.BLUE + "[PM]" + plugin.getConfig().getString(message + "disableall"));
			return true;
		}
		return false;
	}
}
