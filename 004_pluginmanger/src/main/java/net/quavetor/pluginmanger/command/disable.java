package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class disable implements CommandExecutor
{
	private PluginMangerMain plugin;
	private String message = "PM.Message.disable.";
	
	public disable(PluginMangerMain plugin)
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
			if(Bukkit.getPluginManager().isPluginEnabled(pl)){
			Bukkit.getPluginManager().disablePlugin(pld);
			
			sender.sendMessage(plugin.getConfig().getString(message + "disableplugin"));
			} else {
				sender.sendMessage(plugin.getConfig().getString(message + "notloadplugin"));
			}
		} else {
			sender.sendMessage(plugin.getConfig().getString(message + "notargs"));
		}
		return true;
	}

}
