package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class pmperm implements CommandExecutor{
	private PluginMangerMain plugin;
	private String message = "PM.Message.perm.";
	public pmperm(PluginMangerMain plugin){
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		String plname = args[0];
		sender.sendMessage(ChatColor.RED + "[Plugin-Manger]");
		// The plugin name is used as the permission node; getPermission returns null when no
		// permission of that name is registered.
		if(Bukkit.getPluginManager().isPluginEnabled(plname)){
			String permlist=Bukkit.getPluginManager().getPermission(plname).toString();
			// DieConfig adds the defaults under "PM.Message.perm.", and config.yml may change them.
			sender.sendMessage(plugin.getConfig().getString(message + "permget"));
			sender.sendMessage(permlist);
		}
		else{
			sender.sendMessage(plugin.getConfig().getString(message + "noload"));
		}
		return false;
	}
}
