// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.command;

public abstract class Command {

	private final String name;
	protected final String usageMessage;
	/** The map this command is registered in, set by SimpleCommandMap.register. */
	CommandMap commandMap;

	protected Command(String name, String usageMessage) {
		this.name = name;
		this.usageMessage = usageMessage;
	}

	public String getName() {
		return name;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	/** Detaches this command from the given map; false when it is not registered there. */
	public boolean unregister(CommandMap commandMap) {
		if (this.commandMap != commandMap) {
			return false;
		}
		this.commandMap = null;
		return true;
	}
}
