// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.permissions.Permission;

public interface PluginManager {

	/** The loaded plug-in of this name, or null. */
	Plugin getPlugin(String name);

	/** False for an unknown name too. */
	boolean isPluginEnabled(String name);

	void enablePlugin(Plugin plugin);

	void disablePlugin(Plugin plugin);

	void disablePlugins();

	/** Loads a plug-in jar without enabling it. */
	Plugin loadPlugin(File file) throws InvalidPluginException, InvalidDescriptionException, UnknownDependencyException;

	/** The permission of this name that an enabled plug-in's plugin.yml declares, or null. */
	Permission getPermission(String name);
}
