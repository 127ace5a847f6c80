// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.plugin;

public class InvalidPluginException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidPluginException(Throwable cause) {
		super(cause);
	}
}
