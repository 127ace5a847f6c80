/*
 * Re-reads this plugin's configuration from disk when the sender has the reload permission, then
 * sends the "reload" message. The reply is fetched after reloadConfig, so it already shows any
 * edited text. Without the permission it returns false.
 */
package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class pm_reload implements CommandExecutor {

	private PluginMangerMain plugin;

	private String message = "PM.Message.pmreload.";

	public pm_reload(PluginMangerMain plugin) {

		this.plugin = plugin;

	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (sender.hasPermission("PluginManager.reload")) {
			
			plugin.reloadConfig();
			
			sender.sendMessage(ChatColor.BLUE + "[PM]"
					+ plugin.getConfig().getString(message + "reload"));
			
			return true;
		} else {

			return false;
		}
	}
	
}
