// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.plugin;

/** A plug-in needs another that is not there; this stand-in never checks dependencies. */
public class UnknownDependencyException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
