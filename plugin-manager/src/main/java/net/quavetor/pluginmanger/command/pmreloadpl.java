/*
 * Restarts an enabled plugin in place under the PluginManager.reloadpl permission by disabling it,
 * waiting, and enabling the same instance again. The plugin object is reused, so its jar is not
 * read again.
 */
package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class pmreloadpl implements CommandExecutor {
	
	private PluginMangerMain plugin;
	private String message = "PM.Message.pmreloadpl.";

	public pmreloadpl(PluginMangerMain plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (sender.hasPermission("PluginManager.reloadpl")) {

			if(args.length == 1){
				String name = args[0];
				Plugin pl = Bukkit.getPluginManager().getPlugin(name);
				if (Bukkit.getPluginManager().isPluginEnabled(name)) {
					// pl is non-null here because isPluginEnabled was true for the same name.
					Bukkit.getPluginManager().disablePlugin(pl);
					try {
						Thread.currentThread();
						// Both sleeps run on the thread handling the command, pausing it for about
						// 2000 ms in total before the plugin is enabled again.
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					sender.sendMessage(ChatColor.DARK_GREEN + "1 Sekend");
					try {
						Thread.currentThread();
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Bukkit.getPluginManager().enablePlugin(pl);
					sender.sendMessage(ChatColor.BLUE + "[PM]" + plugin.getConfig().getString(message + "reloadplugin"));
				} else {
					sender.sendMessage(ChatColor.BLUE + "[PM]" + plugin.getConfig().getString(message + "notloadplugin"));
				}
			}else{
				sender.sendMessage(ChatColor.BLUE + "[PM]" +plugin.getConfig().getString(message +  "notargs"));
			}
			return true;
		}
		return false;
	}
}
