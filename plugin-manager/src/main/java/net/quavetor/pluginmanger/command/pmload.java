/*
 * Loads and enables a plugin by name when no enabled plugin has that name. It enables the already
 * registered instance if there is one, otherwise it loads a jar named after the argument from the
 * plugins folder, relative to the working directory. Load errors reply Error to the sender and
 * print the stack trace to the console.
 */
package net.quavetor.pluginmanger.command;

import java.io.File;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.UnknownDependencyException;

public class pmload implements CommandExecutor {
	
	private PluginMangerMain plugin;
	private String message = "PM.Message.pmload.";

	public pmload(PluginMangerMain plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (sender.hasPermission("PluginManager.load")) {
			if(args.length == 1){
				String name = args[0];
				Plugin Pl = Bukkit.getPluginManager().getPlugin(name);
				// isPluginEnabled is false for unknown names as well as for disabled plugins, so
				// both reach the load branch.
				if (!Bukkit.getPluginManager().isPluginEnabled(name)) {
					try {
						// The path comes straight from the argument, so WorldEdit gives
						// plugins/WorldEdit.jar, and the jar's file name must match the name
						// typed.
						Plugin loaded = Pl != null ? Pl : Bukkit.getServer().getPluginManager().loadPlugin(new File("plugins" + File.separator + name + ".jar"));
						// If a disabled plugin with this name is already registered, that instance
						// is enabled and the jar is not read again.
						Bukkit.getServer().getPluginManager().enablePlugin(Pl != null ? Pl : loaded);
						sender.sendMessage(ChatColor.BLUE + "[PM]" + plugin.getConfig().getString(message + "loadplugin"));
					} catch (UnknownDependencyException e) {
						sender.sendMessage("Error");
						e.printStackTrace();
					} catch (InvalidPluginException e) {
						sender.sendMessage("Error");
						e.printStackTrace();
					} catch (InvalidDescriptionException e) {
						sender.sendMessage("Error");
						e.printStackTrace();
					}
				} else {
					sender.sendMessage(ChatColor.BLUE + "[PM]" +  plugin.getConfig().getString(message + "isload"));
				}
			}else{
				sender.sendMessage(ChatColor.BLUE + "[PM]" + plugin.getConfig().getString(message + "notargs"));
			}
			return true;
		}
		return false;
	}
}
