// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command of a plug-in's plugin.yml, run by the executor the plug-in sets. */
public class PluginCommand extends Command {

	private final Plugin owningPlugin;
	private CommandExecutor executor;

	public PluginCommand(String name, String usageMessage, Plugin owner) {
		super(name, usageMessage);
		this.owningPlugin = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public Plugin getPlugin() {
		return owningPlugin;
	}

	/** Refuses while the owner is disabled; sends the usage text when the executor returns false. */
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!owningPlugin.isEnabled()) {
			sender.sendMessage("Cannot run /" + commandLabel + ": " + owningPlugin.getName() + " is disabled.");
			return false;
		}
		boolean success = executor != null && executor.onCommand(sender, this, commandLabel, args);
		if (!success && usageMessage != null) {
			sender.sendMessage(usageMessage.replace("<command>", commandLabel));
		}
		return success;
	}
}
