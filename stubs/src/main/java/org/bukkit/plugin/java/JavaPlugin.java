// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plug-in's main class; its config is config.yml in its data folder, plugins/<name>. */
public abstract class JavaPlugin implements Plugin {

	private PluginDescriptionFile description;
	private File file;
	private File dataFolder;
	private FileConfiguration config;
	private boolean enabled;

	/** Called by the plug-in manager right after it creates the plug-in from its jar. */
	public final void init(PluginDescriptionFile description, File file) {
		this.description = description;
		this.file = file;
		this.dataFolder = new File(file.getParentFile(), description.getName());
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml anew; the defaults added before are dropped. */
	public void reloadConfig() {
		config = new FileConfiguration();
		try {
			config.load(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Cannot read config.yml", e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Cannot write config.yml", e);
		}
	}

	/** The command of this label, which the plug-in's plugin.yml must declare; else null. */
	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	@Override
	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public final String getName() {
		return description.getName();
	}

	public final Server getServer() {
		return Bukkit.getServer();
	}

	protected final File getFile() {
		return file;
	}

	@Override
	public final Logger getLogger() {
		return Logger.getLogger(getName());
	}

	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	/** Turns the plug-in on or off, running onEnable or onDisable when the state changes. */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
