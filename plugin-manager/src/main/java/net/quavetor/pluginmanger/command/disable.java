/*
 * Handles the disable command: with the PluginManager.disable permission and exactly one argument,
 * it disables the named plugin if the server reports it enabled. It then replies with text read
 * from config keys under PM.Message.disable.
 */
package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class disable implements CommandExecutor {
	
	private PluginMangerMain plugin;
	private String message = "PM.Message.disable.";

	public disable(PluginMangerMain plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Returning false makes Bukkit show the command's usage text, so that happens only without
		// permission; wrong argument counts still return true.
		if (sender.hasPermission("PluginManager.disable")) {
			if(args.length == 1){
				String name = args[0];
				Plugin pl = Bukkit.getPluginManager().getPlugin(name);
				if(Bukkit.getPluginManager().isPluginEnabled(name)){
					Bukkit.getPluginManager().disablePlugin(pl);
					sender.sendMessage(plugin.getConfig().getString(message + "disableplugin"));
				}else{
					sender.sendMessage(plugin.getConfig().getString(message + "notloadplugin"));
				}
			}else{
				sender.sendMessage(ChatColor.BLUE + "[PM]" + plugin.getConfig().getString(message + "notargs"));
			}
			return true;
		}
		return false;
	}
}
