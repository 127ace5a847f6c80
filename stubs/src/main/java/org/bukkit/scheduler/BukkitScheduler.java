// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	/** Runs the task on another thread after delay ticks, then every period ticks (a tick is 50 ms); returns its id. */
	int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
}
