// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.command;

public interface CommandExecutor {

	/** Returns false to have the command's usage text sent to the sender. */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
