// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.command;

public interface CommandMap {

	/** Registers the command under its name; false when that label is taken. */
	boolean register(Command command);

	/** Runs a command line such as "/disable Foo"; false when no command has its label. */
	boolean dispatch(CommandSender sender, String commandLine);
}
