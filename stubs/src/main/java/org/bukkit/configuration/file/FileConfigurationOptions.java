// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	private boolean copyDefaults;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	/** With true, saving writes the defaults of the keys that the values lack. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
