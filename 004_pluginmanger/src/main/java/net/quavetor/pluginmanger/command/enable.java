package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class enable implements CommandExecutor
{
	private PluginMangerMain plugin;
	private String message = "PM.Message.enable.";
	
	public enable(PluginMangerMain plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args)
	{
		sender.sendMessage(ChatColor.RED + "[Plugin-Manger]");
		if(args.length == 1)
		{
			String pl = args[0];
			Plugin pld = Bukkit.getPluginManager().getPlugin(pl);
			if(!Bukkit.getPluginManager().isPluginEnabled(pl)){
			Bukkit.getPluginManager().enablePlugin(pld);
			
			sender.sendMessage(plugin.getConfig().getString(message + "enableplugin"));
			} else {
				sender.sendMessage(plugin.getConfig().getString(message + "loadplugin"));
			}
		} else {
			sender.sendMessage(plugin.getConfig().getString(message + "notargs"));
		}
		return true;
	}

}
