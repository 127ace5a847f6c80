/*
 * Prints a fixed seven-line banner about the plugin to whoever runs the command. Each line starts
 * with a blue "[PM]" tag, and the text is framed in green dashes. There is no permission or
 * argument handling and the config is not read, so it always returns true.
 */
package net.quavetor.pluginmanger.command;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class pm_info implements CommandExecutor {

	private PluginMangerMain plugin;

	public pm_info(PluginMangerMain plugin) {
		this.plugin = plugin;
	}
	


	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		sender.sendMessage(ChatColor.BLUE + "[PM]"
				+ ChatColor.GREEN + "------Plugin-Manager------");
		// The text rows are padded with spaces to 24 characters, so that with a dash on each side
		// they match the 26-character dashed border lines.
		sender.sendMessage(ChatColor.BLUE + "[PM]"
				+ ChatColor.GREEN + "-" + ChatColor.BLUE
				+ "     Coder: Nightfox42  " + ChatColor.GREEN + "-");
		sender.sendMessage(ChatColor.BLUE + "[PM]"
				+ ChatColor.GREEN + "--------------------------");
		sender.sendMessage(ChatColor.BLUE + "[PM]"
				+ ChatColor.GREEN + "-" + ChatColor.BLUE
				+ "          Info          " + ChatColor.GREEN + "-");
		sender.sendMessage(ChatColor.BLUE + "[PM]"
				+ ChatColor.GREEN + "-" + ChatColor.BLUE
				+ " The plugin can Managen " + ChatColor.GREEN + "-");
		sender.sendMessage(ChatColor.BLUE + "[PM]"
				+ ChatColor.GREEN + "-" + ChatColor.BLUE
				+ " your plugins           " + ChatColor.GREEN
				+ "-");
		sender.sendMessage(ChatColor.BLUE + "[PM]"
				+ ChatColor.GREEN + "--------------------------");

		return true;
	}

}
