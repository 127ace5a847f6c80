package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class pmperm implements CommandExecutor{
	private PluginMangerMain plugin;
	private String message = "PM.Message.perm.";
	public pmperm(PluginMangerMain plugin){
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 0) {
			return false;
		}
		String plname = args[0];
		sender.sendMessage(ChatColor.RED + "[Plugin-Manger]");
		// The plugin name is used as the permission node; getPermission returns null when no
		// permission of that name is registered. Then the heading is sent with no permission.
		if(Bukkit.getPluginManager().isPluginEnabled(plname)){
			Permission perm = Bukkit.getPluginManager().getPermission(plname);
			// DieConfig adds the defaults under "PM.Message.perm.", and config.yml may change them.
			sender.sendMessage(plugin.getConfig().getString(message + "permget"));
			if (perm != null) {
				sender.sendMessage(perm.toString());
			}
		}
		else{
			sender.sendMessage(plugin.getConfig().getString(message + "noload"));
		}
		return false;
	}
}
