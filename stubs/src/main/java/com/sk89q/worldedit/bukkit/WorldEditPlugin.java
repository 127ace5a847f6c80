// Stand-in of WorldEdit's plug-in class, so that this project compiles and runs without it; not WorldEdit's own code.
package com.sk89q.worldedit.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
}
