/*
 * With the PluginManager.reload permission, rereads this plugin's config file so later getConfig
 * calls, including every executor's message lookups, see the edited values.
 */
package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class pmreload implements CommandExecutor {
	
	private PluginMangerMain plugin;
	private String message = "PM.Message.pmreload.";

	public pmreload(PluginMangerMain plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender.hasPermission("PluginManager.reload")) {
			// The reply below is fetched after the reload, so it already uses the new text.
			plugin.reloadConfig();
			sender.sendMessage(ChatColor.BLUE + "[PM]" + plugin.getConfig().getString(message + "reload"));
			return true;
		}
		return false;
	}
}
