package net.quavetor.pluginmanger.config;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.ChatColor;

public class DieConfig
{
  public static PluginMangerMain plugin;
  
  public DieConfig(PluginMangerMain instance)
  {
	plugin = instance;
  }
  
  public void Config()
  {		
    plugin.getConfig().options().copyDefaults(true);
    plugin.getConfig().addDefault("PM.Message.disable.notargs", ChatColor.DARK_RED + "You did not choose a plugin.");
    plugin.getConfig().addDefault("PM.Message.disable.notloadplugin", ChatColor.DARK_RED + "The plugin was not load.");
    plugin.getConfig().addDefault("PM.Message.disable.disableplugin", ChatColor.GREEN + "Disabled plugin successfully.");
    plugin.getConfig().addDefault("PM.Message.disableall.disableplugin", ChatColor.GREEN + "Disabled plugin successfully.");
    
    plugin.getConfig().addDefault("PM.Message.enable.notargs", ChatColor.DARK_RED + "You did not choose a plugin.");
    plugin.getConfig().addDefault("PM.Message.enable.loadplugin", ChatColor.DARK_RED + "The plugin was not load.");
    plugin.getConfig().addDefault("PM.Message.enable.enableplugin", ChatColor.GREEN + "Enables plugin successfully.");
    plugin.getConfig().addDefault("PM.Message.enableall.enableplugin", ChatColor.GREEN + "Enables plugin successfully.");
    plugin.saveConfig();
  }
}
