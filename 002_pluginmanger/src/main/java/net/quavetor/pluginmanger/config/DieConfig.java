package net.quavetor.pluginmanger.config;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.ChatColor;

public class DieConfig {
	/**
	 * Static, so every DieConfig shares the plugin passed to the most recent constructor.
	 */
	public static PluginMangerMain plugin;
	public DieConfig(PluginMangerMain instance) {
		plugin = instance;
	}
	
	public void Config() {
		// With copyDefaults on, saveConfig writes each default below into config.yml only where
		// the key is missing, keeping edited values.
		plugin.getConfig().options().copyDefaults(true);
		// The ChatColor prefix is stored as part of the message text.
		plugin.getConfig().addDefault("PM.Message.disable.notargs", ChatColor.DARK_RED + "You did not choose a plugin.");
		plugin.getConfig().addDefault("PM.Message.disable.notloadplugin", ChatColor.DARK_RED + "The plugin was not load.");
		plugin.getConfig().addDefault("PM.Message.disable.disableplugin", ChatColor.GREEN + "Disabled plugin successfully.");
		plugin.getConfig().addDefault("PM.Message.enable.notargs", ChatColor.DARK_RED + "You did not choose a plugin.");
		plugin.getConfig().addDefault("PM.Message.enable.loadplugin", ChatColor.DARK_RED + "The plugin was load.");
		plugin.getConfig().addDefault("PM.Message.enable.enableplugin", ChatColor.GREEN + "Enables plugin successfully.");
		plugin.getConfig().addDefault("PM.Message.pmreload.reload", ChatColor.RED + "Config Reloaded");
		plugin.saveConfig();
	}
}
