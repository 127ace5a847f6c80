// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

/** A permission node of a plugin.yml and its children, each granted (true) or denied (false). */
public class Permission {

	private final String name;
	private final Map<String, Boolean> children;

	public Permission(String name, Map<String, Boolean> children) {
		this.name = name;
		this.children = children == null ? new LinkedHashMap<String, Boolean>() : children;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "Permission " + name + " children " + children;
	}
}
