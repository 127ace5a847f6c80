/*
 * Seeds the plugin's configuration with default values: an update-check flag and the chat messages
 * for each plugin-management command. A constructor call stores the main plugin instance, and
 * Config() then registers every default and writes the file to disk.
 */
package net.quavetor.pluginmanger.config;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.ChatColor;

public class DieConfig
{
	/**
	 * Static, so every DieConfig instance shares it and the last constructor call decides which
	 * plugin is used.
	 */
	public static PluginMangerMain plugin;
	
	public DieConfig(PluginMangerMain plugin)
	{
		DieConfig.plugin = plugin;
	}
	
	/**
	 * Calling this before any constructor call leaves plugin null and throws a
	 * NullPointerException.
	 */
	public void Config()
	{
		// With copyDefaults on, Bukkit writes defaults into the saved file for missing keys only,
		// so values a server owner has edited stay as they are.
		plugin.getConfig().options().copyDefaults(true);
		// Stored as the text "true", not a boolean.
		plugin.getConfig().addDefault("PM.Update.check", "true");
		
		 // Concatenating a ChatColor puts its colour code at the start of the stored string, so
		 // the saved message carries its colour.
		 plugin.getConfig().addDefault("PM.Message.disable.notargs", 
				 ChatColor.DARK_RED + "You did not choose a plugin.");
		 plugin.getConfig().addDefault("PM.Message.disable.notloadplugin", 
				 ChatColor.DARK_RED + "The plugin was not load.");
		 plugin.getConfig().addDefault("PM.Message.disable.disableplugin",
				 ChatColor.GREEN + "Disabled plugin successfully.");
		 plugin.getConfig().addDefault("PM.Message.enable.notargs", 
				 ChatColor.DARK_RED + "You did not choose a plugin.");
		 plugin.getConfig().addDefault("PM.Message.enable.loadplugin", 
				 ChatColor.DARK_RED + "The plugin was load.");
		 plugin.getConfig().addDefault("PM.Message.enable.enableplugin", 
				 ChatColor.GREEN + "Enables plugin successfully.");
		 plugin.getConfig().addDefault("PM.Message.enableall.enableplugin",
				 ChatColor.GREEN + "Enables plugin successfully.");
		 plugin.getConfig().addDefault("PM.Message.disableall.disableall",
				 ChatColor.GREEN + "Disabled plugin successfully.");
		 plugin.getConfig().addDefault("PM.Message.pmload.notargs", 
				 ChatColor.DARK_RED + "You did not choose a plugin.");
		 plugin.getConfig().addDefault("PM.Message.pmload.isload", 
				 ChatColor.DARK_RED + "The plugin was load.");
		 plugin.getConfig().addDefault("PM.Message.pmload.loadplugin", 
				 ChatColor.GREEN + "Load plugin successfully.");
		 plugin.getConfig().addDefault("PM.Message.pmreload.reload",
				 ChatColor.RED + "Config Reloaded");
		 plugin.getConfig().addDefault("PM.Message.pmreloadpl.notargs",
				 ChatColor.DARK_RED + "You did not choose a plugin.");
		 plugin.getConfig().addDefault("PM.Message.pmreloadpl.notloadplugin",
				 ChatColor.DARK_RED + "The plugin was not load.");
		 plugin.getConfig().addDefault("PM.Message.pmreloadpl.reloadplugin",
				 ChatColor.GREEN + "Reload plugin successfully.");
		 plugin.getConfig().addDefault("PM.Message.pmunload.notargs",
				 ChatColor.DARK_RED + "You did not choose a plugin.");
		 plugin.getConfig().addDefault("PM.Message.pmunload.notloadplugin",
				 ChatColor.DARK_RED + "The plugin was not load.");
		 plugin.getConfig().addDefault("PM.Message.pmunload.unloadplugin",
				 ChatColor.GREEN + "Unload plugin successfully.");
		 plugin.getConfig().addDefault("PM.Message.perm.permget",
				 ChatColor.GREEN + "Permissions of the plugin:");
		 plugin.getConfig().addDefault("PM.Message.perm.noload",
				 ChatColor.DARK_RED + "The plugin was not load.");
	
		// Must run after the defaults are added, or they are never written to the file.
		plugin.saveConfig();
	}
}
