// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit;

/** Colours of chat text; each one's text is its colour code, written in front of the coloured words. */
public enum ChatColor {
	BLUE('9'), RED('c'), DARK_RED('4'), GREEN('a'), DARK_GREEN('2');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
