// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {

	String getName();

	PluginDescriptionFile getDescription();

	boolean isEnabled();

	Logger getLogger();
}
