// Stand-in of WorldGuard's plug-in class, so that this project compiles and runs without it; not WorldGuard's own code.
package com.sk89q.worldguard.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
}
