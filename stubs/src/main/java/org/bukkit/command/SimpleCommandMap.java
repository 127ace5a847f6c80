// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {

	/** Lower-case label to command. */
	protected final Map<String, Command> knownCommands = new HashMap<String, Command>();

	@Override
	public boolean register(Command command) {
		String label = command.getName().toLowerCase(Locale.ROOT);
		if (knownCommands.containsKey(label)) {
			return false;
		}
		knownCommands.put(label, command);
		command.commandMap = this;
		return true;
	}

	public Command getCommand(String label) {
		return knownCommands.get(label.toLowerCase(Locale.ROOT));
	}

	@Override
	public boolean dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
		Command command = getCommand(words[0]);
		if (command == null) {
			return false;
		}
		// Exceptions from execute pass through here as thrown; Bukkit wraps them in a
		// CommandException.
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
