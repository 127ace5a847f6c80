package net.quavetor.pluginmanger;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.plugin.Plugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Checks the project's file list on dev.bukkit.org for a newer release when it is created. It never
 * downloads a file.
 */
public class Updater {

	public enum UpdateType {
		NO_DOWNLOAD
	}

	public enum UpdateResult {
		SUCCESS, NO_UPDATE, DISABLED, FAIL_DOWNLOAD, FAIL_DBO, FAIL_NOVERSION, FAIL_BADID, FAIL_APIKEY, UPDATE_AVAILABLE
	}

	private UpdateResult result;

	/**
	 * Reads the file list of project id, newest file last, and compares the version number in the
	 * newest file's title, such as "Plugin-Manager v1.1", with the plugin's version.
	 */
	public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
		try (Reader reader = new InputStreamReader(new URL("http://api.curseforge.com/servermods/files?projectIds=" + id)
				.openStream(), StandardCharsets.UTF_8)) {
			JSONArray files = (JSONArray) JSONValue.parseWithException(reader);
			if (files.isEmpty()) {
				result = UpdateResult.FAIL_BADID;
				return;
			}
			String title = (String) ((JSONObject) files.get(files.size() - 1)).get("name");
			Matcher version = Pattern.compile("\\d+(\\.\\d+)*").matcher(title);
			if (!version.find()) {
				result = UpdateResult.FAIL_NOVERSION;
				return;
			}
			if (announce) {
				plugin.getLogger().info("Newest version: " + version.group());
			}
			result = isNewer(version.group(), plugin.getDescription().getVersion()) ? UpdateResult.UPDATE_AVAILABLE
					: UpdateResult.NO_UPDATE;
		} catch (Exception e) {
			result = UpdateResult.FAIL_DBO;
		}
	}

	public UpdateResult getResult() {
		return result;
	}

	/** Compares dotted version numbers part by part, so 1.10 is newer than 1.9. */
	private static boolean isNewer(String found, String current) {
		String[] a = found.split("\\.");
		String[] b = current.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}
}
