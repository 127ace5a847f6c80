/*
 * Disables every plugin on the server through the plugin manager, then enables the plugin
 * registered as "Plugin-Manager" again and replies with a configured message. Without the
 * permission it returns false; otherwise it returns true.
 */
package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class pm_disableall implements CommandExecutor {

	private PluginMangerMain plugin;

	private String message = "PM.Message.disableall.";

	public pm_disableall(PluginMangerMain plugin) {

		this.plugin = plugin;

	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (sender.hasPermission("PluginManager.disableall")) {

			Bukkit.getPluginManager().disablePlugins();

			// This must come after disablePlugins, because that call disables the plugin named
			// "Plugin-Manager" along with the rest.
			Bukkit.getPluginManager().enablePlugin(
					Bukkit.getPluginManager().getPlugin("Plugin-Manager"));

			sender.sendMessage(ChatColor.BLUE
					+ "[PM]"
					+ plugin.getConfig()
							.getString(message + "disableall"));

			return true;
		} else {
			return false;
		}
	}

}
