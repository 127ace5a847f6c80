/*
 * Loads a plugin jar from disk by name, after the permission check and the one-argument check. It
 * builds the path plugins/<name>.jar relative to the server's working directory and passes it to
 * the plugin manager's loadPlugin. It skips this when a plugin by that name is already enabled.
 * Each loader exception gets its own red error reply, and the other replies come from the config
 * under the "PM.Message.pmload." prefix.
 */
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
import org.bukkit.plugin.UnknownDependencyException;

public class pm_load implements CommandExecutor {

	private PluginMangerMain plugin;

	private String message = "PM.Message.pmload.";

	public pm_load(PluginMangerMain plugin) {

		this.plugin = plugin;

	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (sender.hasPermission("PluginManager.load")) {

			if (args.length == 1) {

				String pluginName = args[0];

				// Only an enabled plugin counts as loaded here; a plugin the manager knows but has
				// disabled also passes this check.
				if (!Bukkit.getPluginManager().isPluginEnabled(pluginName)) {

					try {
						// For the argument "Foo" the file is plugins/Foo.jar, built with the
						// platform separator, so the argument must match the jar's file name.
						Bukkit.getServer()
								.getPluginManager()
								.loadPlugin(
										new File("plugins" + File.separator
												+ pluginName + ".jar"));
						// The success reply is sent only when loadPlugin returns without throwing.
						sender.sendMessage(ChatColor.BLUE
								+ "[PM]"
								+ plugin.getConfig().getString(
										message + "loadplugin"));

					} catch (UnknownDependencyException e) {
						sender.sendMessage(ChatColor.BLUE + "[PM]"
								+ ChatColor.RED + "Error");

					} catch (InvalidPluginException e) {
						// This catch is the only one with specific text; the other two failures
						// reply with a bare "Error".
						sender.sendMessage(ChatColor.BLUE + "[PM]"
								+ "" + ChatColor.RED
								+ "Error Plugin not found");

					} catch (InvalidDescriptionException e) {
						sender.sendMessage(ChatColor.BLUE + "[PM]"
								+ ChatColor.RED + "Error");
					}

				} else {

					sender.sendMessage(ChatColor.BLUE + "[PM]"
							+ plugin.getConfig().getString(message + "isload"));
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
