// Stand-in of the Bukkit server API, written from this project's callers; not Bukkit's own code.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.permissions.Permission;
import org.yaml.snakeyaml.Yaml;

/** What a plug-in's plugin.yml says: name, main class, version, commands and permissions. */
public final class PluginDescriptionFile {

	private final String name;
	private final String main;
	private final String version;
	private final Map<String, Map<String, Object>> commands;
	private final List<Permission> permissions = new ArrayList<Permission>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
		try {
			Map<String, Object> yaml = new Yaml().load(stream);
			// Bukkit rejects names with characters beyond letters, digits, spaces, underscores,
			// dots and hyphens; this stub takes any.
			name = yaml.get("name").toString();
			main = yaml.get("main").toString();
			version = yaml.get("version").toString();
			Object declared = yaml.get("commands");
			commands = declared == null ? new HashMap<String, Map<String, Object>>() : (Map<String, Map<String, Object>>) declared;
			Map<String, Map<String, Object>> perms = (Map<String, Map<String, Object>>) yaml.get("permissions");
			if (perms != null) {
				for (Map.Entry<String, Map<String, Object>> perm : perms.entrySet()) {
					Object children = perm.getValue() == null ? null : perm.getValue().get("children");
					// Children are kept, but each permission's default and description are
					// dropped.
					permissions.add(new Permission(perm.getKey(), (Map<String, Boolean>) children));
				}
			}
		} catch (RuntimeException e) {
			throw new InvalidDescriptionException("plugin.yml is not valid: " + e);
		}
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}

	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}

	public List<Permission> getPermissions() {
		return permissions;
	}
}
