// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidDescriptionException(String message) {
		super(message);
	}
}
