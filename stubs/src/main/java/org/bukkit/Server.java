// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	/** The plug-in command registered under this label, or null. */
	PluginCommand getPluginCommand(String name);
}
