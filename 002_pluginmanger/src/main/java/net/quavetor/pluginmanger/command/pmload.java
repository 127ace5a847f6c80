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

public class pmload implements CommandExecutor{
	private PluginMangerMain plugin;
	private String message = "PM.Message.load.";
	public pmload(PluginMangerMain plugin){
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// args[0] is read without a length check, so at least one argument is expected; target is
		// null when no plugin has that name.
		Plugin target = plugin.getServer().getPluginManager().getPlugin(args[0]);
		sender.sendMessage(ChatColor.RED + "[Plugin-Manger]");
		// Loading is only tried when the plugin is not enabled.
		if(Bukkit.getPluginManager().isPluginEnabled(args[0]) == false) {
			File plname = (File) target;
			try {
				Bukkit.getPluginManager().loadPlugin(plname);
			} catch (UnknownDependencyException e){
				e.printStackTrace();
			} catch (InvalidPluginException e){
				e.printStackTrace();
			} catch (InvalidDescriptionException e){				
				e.printStackTrace();
			}		
		}else {		
			// This sends the raw key text "PM.Message.load.isload", not a config lookup.
			sender.sendMessage(message + "isload");	
		}	
		// Returning false makes Bukkit also send the command's usage text.
		return false;
	}

}
