// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.plugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public final class SimplePluginManager implements PluginManager {

	private final Map<String, Plugin> lookupNames = new HashMap<String, Plugin>();
	private final List<Plugin> plugins = new ArrayList<Plugin>();
	private final SimpleCommandMap commandMap;
	private final Map<String, Permission> permissions = new HashMap<String, Permission>();

	public SimplePluginManager(SimpleCommandMap commandMap) {
		this.commandMap = commandMap;
	}

	@Override
	public Plugin getPlugin(String name) {
		return lookupNames.get(name);
	}

	@Override
	public boolean isPluginEnabled(String name) {
		Plugin plugin = getPlugin(name);
		return plugin != null && plugin.isEnabled();
	}

	/** Registers the commands and permissions of the plug-in's plugin.yml, then runs its onEnable. */
	@Override
	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			return;
		}
		for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commandMap.register(new PluginCommand(command.getKey(), usage == null ? null : usage.toString(), plugin));
		}
		for (Permission permission : plugin.getDescription().getPermissions()) {
			permissions.putIfAbsent(permission.getName(), permission);
		}
		((JavaPlugin) plugin).setEnabled(true);
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}

	/** Disables every plug-in, the last loaded first. */
	@Override
	public void disablePlugins() {
		for (int i = plugins.size() - 1; i >= 0; i--) {
			disablePlugin(plugins.get(i));
		}
	}

	/**
	 * Reads plugin.yml from the jar itself, creates the main class through a class loader of the jar and
	 * registers the plug-in under its name, unless a plug-in of that name is registered already.
	 */
	@Override
	public Plugin loadPlugin(File file) throws InvalidPluginException, InvalidDescriptionException, UnknownDependencyException {
		if (!file.isFile()) {
			throw new InvalidPluginException(new FileNotFoundException(file.getPath() + " does not exist"));
		}
		PluginDescriptionFile description;
		try (JarFile jar = new JarFile(file)) {
			JarEntry entry = jar.getJarEntry("plugin.yml");
			if (entry == null) {
				throw new InvalidDescriptionException(file.getPath() + " holds no plugin.yml");
			}
			description = new PluginDescriptionFile(jar.getInputStream(entry));
		} catch (IOException e) {
			throw new InvalidPluginException(e);
		}
		JavaPlugin plugin;
		try {
			ClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
			plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
					.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException | IOException e) {
			throw new InvalidPluginException(e);
		}
		plugin.init(description, file);
		if (lookupNames.putIfAbsent(description.getName(), plugin) == null) {
			plugins.add(plugin);
		}
		return plugin;
	}

	@Override
	public Permission getPermission(String name) {
		return permissions.get(name);
	}
}
