/*
 * Restarts one running plugin by disabling it, waiting, and enabling the same Plugin instance
 * again, after the permission check and the one-argument check. A name that is not enabled,
 * including an unknown one, gets the "notloadplugin" reply instead. Replies come from the config
 * under the "PM.Message.pmreloadpl." prefix, except for the hard-coded interim line and error
 * lines.
 */
package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class pm_reloadpl implements CommandExecutor {

	private PluginMangerMain plugin;

	private String message = "PM.Message.pmreloadpl.";

	public pm_reloadpl(PluginMangerMain plugin) {

		this.plugin = plugin;

	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (sender.hasPermission("PluginManager.reloadpl")) {

			if (args.length == 1) {

				final String pluginName = args[0];

				final Plugin Pl = Bukkit.getPluginManager().getPlugin(
						pluginName);

				if (Bukkit.getPluginManager().isPluginEnabled(pluginName)) {

					// The Plugin object fetched before disabling is the one passed to enablePlugin
					// later, so the jar is not read again.
					Bukkit.getPluginManager().disablePlugin(Pl);

					try {
						Thread.currentThread();
						// Both one-second sleeps run on the thread that called onCommand, which
						// blocks it for about two seconds; the interim message is sent between
						// them.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// An interrupted sleep only sends an error line, and the restart still
						// goes on to enablePlugin.
						sender.sendMessage(ChatColor.BLUE + "[PM]"
								+ ChatColor.RED + "Error");
					}

					sender.sendMessage(ChatColor.DARK_GREEN + "1 Sekend");

					try {
						Thread.currentThread();
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						sender.sendMessage(ChatColor.BLUE + "[PM]"
								+ ChatColor.RED + "Error");
					}

					Bukkit.getPluginManager().enablePlugin(Pl);
					sender.sendMessage(ChatColor.BLUE
							+ "[PM]"
							+ plugin.getConfig().getString(
									message + "reloadplugin"));

				} else {
					sender.sendMessage(ChatColor.BLUE
							+ "[PM]"
							+ plugin.getConfig().getString(
									message + "notloadplugin"));
				}

			} else {
				sender.sendMessage(ChatColor.BLUE + "[PM]"
						+ plugin.getConfig().getString(message + "notargs"));
			}

			return true;
		} else {
			return false;
		}
	}

}
