// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
