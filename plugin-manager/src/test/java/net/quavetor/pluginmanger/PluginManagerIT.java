/*
 * Starts a ConsoleServer over a freshly built plugins folder holding the Plugin-Manager jar, a
 * generated plug-in "Other" and a config.yml, then dispatches command lines through a sender whose
 * permission answer the test sets and whose replies it records. System.out is redirected into a
 * buffer and a handler collects records of the "Plugin-Manager" logger, so tests assert on
 * replies, console text and log messages. start must run before run or output are used. stop
 * restores System.out, removes the handler, stops any local HTTP server and clears the proxy
 * properties. Update checks are answered by a local HttpServer reached through the HTTP proxy
 * settings.
 */
package net.quavetor.pluginmanger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Stream;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import standin.ConsoleServer;

/**
 * Runs the built plug-in jar in the stand-in console server, from plugins/ of the test's working folder,
 * beside a second plug-in "Other" with a command "other" and a permission "Other".
 */
class PluginManagerIT {

	/**
	 * Relative to the working directory, the same base pmload uses when it builds
	 * plugins/<name>.jar.
	 */
	private static final File PLUGINS = new File("plugins");
	/**
	 * Written before the server starts; the plug-in's copyDefaults merge then keeps the check
	 * value given here.
	 */
	private static final File CONFIG = new File(PLUGINS, "Plugin-Manager/config.yml");
	private static final Logger LOG = Logger.getLogger("Plugin-Manager");
	/**
	 * Expected whole replies: the blue [PM] prefix followed by a stored message whose default
	 * begins with its own colour code.
	 */
	private static final String NOT_CHOSEN = ChatColor.BLUE + "[PM]" + ChatColor.DARK_RED + "You did not choose a plugin.";
	private static final String NOT_LOADED = ChatColor.BLUE + "[PM]" + ChatColor.DARK_RED + "The plugin was not load.";
	private static final String IS_LOADED = ChatColor.BLUE + "[PM]" + ChatColor.DARK_RED + "The plugin was load.";

	/**
	 * Filled by sendMessage; run clears it before each command line.
	 */
	private final List<String> replies = new ArrayList<String>();
	private final List<String> logged = new ArrayList<String>();
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	/**
	 * Kept so stop can put the real stream back after start redirects it.
	 */
	private final PrintStream systemOut = System.out;
	/**
	 * Every hasPermission call gets this one answer, whatever the name;
	 * senderWithoutPermissionGetsUsage sets it to false.
	 */
	private boolean permitted = true;
	private ConsoleServer server;
	private PluginManager manager;
	private HttpServer http;

	private final CommandSender sender = new CommandSender() {
		public void sendMessage(String message) {
			replies.add(message);
		}

		public boolean hasPermission(String name) {
			return permitted;
		}
	};

	private final Handler logHandler = new Handler() {
		public void publish(LogRecord record) {
			logged.add(record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	/** Starts the server with the plug-in, "Other" and a config.yml whose PM.Update.check is updateCheck. */
	private void start(String updateCheck) throws IOException {
		// Sorting the walk in reverse puts children before their folders, so each folder is
		// already empty when File.delete reaches it.
		if (PLUGINS.exists()) {
			try (Stream<Path> files = Files.walk(PLUGINS.toPath())) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		CONFIG.getParentFile().mkdirs();
		// The built jar is read from the parent of the working directory.
		Files.copy(Path.of("../Plugin-Manager.jar"), new File(PLUGINS, "Plugin-Manager.jar").toPath());
		// The value is quoted so YAML reads a string, which onEnable compares with
		// equalsIgnoreCase.
		Files.writeString(CONFIG.toPath(), "PM:\n  Update:\n    check: '" + updateCheck + "'\n");
		writePlugin("Other");
		// Autoflush on, so output() sees each line as soon as it is printed.
		System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
		LOG.addHandler(logHandler);
		server = new ConsoleServer(PLUGINS);
		manager = server.getPluginManager();
	}

	/** Writes plugins/<name>.jar, whose main class is a stand-in plug-in class of the class path. */
	private static void writePlugin(String name) throws IOException {
		// plugin.yml declares a command named after the lower-case name and a permission named
		// after the name with child other.use, which the unload and pmperm tests rely on.
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(new File(PLUGINS, name + ".jar").toPath()))) {
			jar.putNextEntry(new JarEntry("plugin.yml"));
			jar.write(("name: " + name + "\nmain: com.sk89q.worldedit.bukkit.WorldEditPlugin\nversion: 1\n"
					+ "commands:\n  " + name.toLowerCase() + ":\n    usage: /<command>\n"
					+ "permissions:\n  " + name + ":\n    children:\n      other.use: true\n").getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Starts the server with both update checks answered by a local HTTP server through the HTTP proxy settings. */
	private void startWithUpdates(String feedTitle, String fileList) throws IOException, InterruptedException {
		int port;
		// With no file list, the port comes from a socket closed at once, so nothing listens there
		// and both update requests fail to connect; the Updater then reports FAIL_DBO and the RSS
		// check falls back to currentVersion.
		if (fileList == null) {
			try (ServerSocket closed = new ServerSocket(0)) {
				port = closed.getLocalPort();
			}
		} else {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			http.createContext("/", exchange -> {
				// A URL ending in files.rss gets a one-item feed titled feedTitle, any other URL
				// the file list JSON; for example "v1.6" reads as 1.6 after updateCheck drops the
				// first character.
				String body = exchange.getRequestURI().toString().endsWith("files.rss")
						? "<rss><channel><item><title>" + feedTitle + "</title></item></channel></rss>" : fileList;
				byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, bytes.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(bytes);
				}
			});
			http.start();
			port = http.getAddress().getPort();
		}
		// Both update URLs are plain http, so these JVM-wide properties send the requests to the
		// local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		start("true");
		// Async tasks run one after another, so this one runs once the update task's first run is done.
		CountDownLatch done = new CountDownLatch(1);
		server.getScheduler().scheduleAsyncRepeatingTask(null, done::countDown, 0L, 432000L);
		// Fails the test if the update task's first run does not finish within 20 seconds.
		assertTrue(done.await(20, TimeUnit.SECONDS));
	}

	@AfterEach
	void stop() {
		// Some tests call stop themselves before the AfterEach call, so a second call must do
		// nothing.
		if (server == null) {
			return;
		}
		server.stop();
		server = null;
		System.setOut(systemOut);
		// The captured console is printed to the restored stream so it still appears in the test
		// log.
		System.out.print(console);
		LOG.removeHandler(logHandler);
		if (http != null) {
			http.stop(0);
		}
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Returns a copy so a later command cannot change a list the caller still holds.
	 */
	private List<String> run(String commandLine) {
		replies.clear();
		server.dispatch(sender, commandLine);
		return new ArrayList<String>(replies);
	}

	private String output() {
		return console.toString(StandardCharsets.UTF_8);
	}

	@Test
	void startWritesEveryDefaultAndRegistersEveryCommand() throws Exception {
		start("false");
		assertTrue(output().contains("[Plugin-Manger] Plugin-Manger is Enable!"));
		Plugin plugin = manager.getPlugin("Plugin-Manager");
		assertTrue(plugin.isEnabled());
		assertTrue(new File(PLUGINS, "Plugin-Manager").isDirectory());
		String config = Files.readString(CONFIG.toPath());
		assertTrue(config.contains("check: 'false'"), config);
		// Counts lines with ": ", which are the key-value lines; parent keys such as "PM:" end in
		// a colon and are not counted.
		int defaults = 0;
		for (String line : config.split("\n")) {
			defaults += line.contains(": ") ? 1 : 0;
		}
		// 21 is PM.Update.check plus the 20 message defaults that DieConfig adds.
		assertEquals(21, defaults, config);
		for (String label : plugin.getDescription().getCommands().keySet()) {
			assertSame(plugin, server.getPluginCommand(label).getPlugin(), label);
		}
		// Matches the 16 executors onEnable registers: eight plain names and eight pm names.
		assertEquals(16, plugin.getDescription().getCommands().size());
		assertEquals(7, run("pm").size());
		server.stop();
		assertTrue(output().contains("[Plugin-Manger] Plugin-Manger is Disable!"));
	}

	@Test
	void rssCheckPrintsBannerOnlyForNewerVersion() throws Exception {
		// "[]" makes the Updater report FAIL_BADID, but the RSS title still gives 1.6, higher than
		// the jar's 1.0, so the banner prints.
		startWithUpdates("v1.6", "[]");
		assertTrue(output().contains("nV:1.6"));
		assertTrue(output().contains("cV:1.0"));
		assertTrue(output().contains("Plugin-Manger 1.6 is out! You are running: Plugin-Manger 1.0"));
		stop();
		// Cleared so the second start's assertions see only its own output.
		console.reset();
		startWithUpdates("v1.0", "[]");
		assertTrue(output().contains("nV:1.0"));
		// 1.0 is not strictly greater than 1.0, so no banner is printed.
		assertFalse(output().contains("is out!"));
	}

	@Test
	void updaterLogsItsResult() throws Exception {
		// Each pair is a file list and the result name expected in the log: the newest file is the
		// last entry, so v1.1 last gives UPDATE_AVAILABLE and v1.0 last gives NO_UPDATE; an empty
		// list gives FAIL_BADID, a title without digits FAIL_NOVERSION, and null leaves no server,
		// so FAIL_DBO.
		String[][] cases = { { "[{\"name\":\"Plugin-Manager v1.0\"},{\"name\":\"Plugin-Manager v1.1\"}]", "UPDATE_AVAILABLE" },
				{ "[{\"name\":\"Plugin-Manager v1.1\"},{\"name\":\"Plugin-Manager v1.0\"}]", "NO_UPDATE" },
				{ "[]", "FAIL_BADID" }, { "[{\"name\":\"Plugin-Manager\"}]", "FAIL_NOVERSION" }, { null, "FAIL_DBO" } };
		for (String[] updaterCase : cases) {
			logged.clear();
			startWithUpdates("v1.0", updaterCase[0]);
			assertTrue(logged.contains(updaterCase[1]), updaterCase[1] + " " + logged);
			stop();
		}
	}

	@Test
	void disableUnderBothNames() throws Exception {
		start("false");
		// /disable replies without the [PM] prefix that pm-disable adds.
		assertEquals(List.of(ChatColor.GREEN + "Disabled plugin successfully."), run("disable Other"));
		assertFalse(manager.isPluginEnabled("Other"));
		assertEquals(List.of("Cannot run /other: Other is disabled."), run("other"));
		// Re-enabled so pm-disable has an enabled plug-in to act on.
		manager.enablePlugin(manager.getPlugin("Other"));
		assertEquals(List.of(ChatColor.BLUE + "[PM]" + ChatColor.GREEN + "Disabled plugin successfully."), run("pm-disable Other"));
		assertFalse(manager.isPluginEnabled("Other"));
	}

	@Test
	void enableUnderBothNames() throws Exception {
		start("false");
		for (String label : new String[] { "enable", "pm-enable" }) {
			manager.disablePlugin(manager.getPlugin("Other"));
			assertEquals(List.of(ChatColor.BLUE + "[PM]" + ChatColor.GREEN + "Enables plugin successfully."), run(label + " Other"));
			assertTrue(manager.isPluginEnabled("Other"));
		}
	}

	@Test
	void disableallKeepsOnlyPluginManager() throws Exception {
		start("false");
		for (String label : new String[] { "disableall", "pm-disableall" }) {
			manager.enablePlugin(manager.getPlugin("Other"));
			assertEquals(List.of(ChatColor.BLUE + "[PM]" + ChatColor.GREEN + "Disabled plugin successfully."), run(label));
			assertFalse(manager.isPluginEnabled("Other"));
			assertTrue(manager.isPluginEnabled("Plugin-Manager"));
		}
	}

	@Test
	void loadReadsJarOfPluginsFolder() throws Exception {
		start("false");
		writePlugin("Late");
		assertEquals(List.of(ChatColor.BLUE + "[PM]" + ChatColor.GREEN + "Load plugin successfully."), run("pmload Late"));
		assertTrue(manager.isPluginEnabled("Late"));
		writePlugin("Later");
		assertEquals(List.of(ChatColor.BLUE + "[PM]" + ChatColor.GREEN + "Load plugin successfully."), run("pm-load Later"));
		// Unlike pmload, pm-load leaves the new plug-in registered but not enabled.
		assertFalse(manager.isPluginEnabled("Later"));
		assertEquals("Later", manager.getPlugin("Later").getName());
	}

	@Test
	void reloadRereadsConfig() throws Exception {
		start("false");
		for (String label : new String[] { "pmreload", "pm-reload" }) {
			String config = Files.readString(CONFIG.toPath());
			// The pattern matches the first line containing "reload: ", the pmreload reply; the
			// changed text in the reply shows the command reread the file.
			Files.writeString(CONFIG.toPath(), config.replaceFirst("reload: .*", "reload: Read by " + label));
			assertEquals(List.of(ChatColor.BLUE + "[PM]Read by " + label), run(label));
		}
	}

	@Test
	void reloadplRestartsSameInstance() throws Exception {
		start("false");
		Plugin other = manager.getPlugin("Other");
		for (String label : new String[] { "pmreloadpl", "pm-reloadpl" }) {
			// The reload first sends a timing line, then the success message; assertSame shows the
			// same instance is restarted, not a new one.
			assertEquals(List.of(ChatColor.DARK_GREEN + "1 Sekend", ChatColor.BLUE + "[PM]" + ChatColor.GREEN + "Reload plugin successfully."),
					run(label + " Other"));
			assertSame(other, manager.getPlugin("Other"));
			assertTrue(other.isEnabled());
		}
	}

	@Test
	void unloadDropsPluginAndItsCommands() throws Exception {
		start("false");
		for (String label : new String[] { "pmunload", "pm-unload" }) {
			assertEquals(List.of(ChatColor.BLUE + "[PM]" + ChatColor.GREEN + "Unload plugin successfully."), run(label + " Other"));
			assertNull(manager.getPlugin("Other"));
			// After unloading, the server no longer knows the plug-in's command.
			assertEquals(List.of("Unknown command: other"), run("other"));
			// pmload reads the jar again, which registers the command anew.
			run("pmload Other");
			assertTrue(manager.isPluginEnabled("Other"));
			assertEquals(List.of("/other"), run("other"));
		}
	}

	@Test
	void permShowsPermissionNamedAfterPlugin() throws Exception {
		start("false");
		// Only the permission named exactly like the plug-in is listed; Plugin-Manager has none,
		// so its answer has just the header lines.
		assertEquals(List.of(ChatColor.RED + "[Plugin-Manger]", ChatColor.GREEN + "Permissions of the plugin:",
				"Permission Other children {other.use=true}", "/pmperm <plugin>"), run("pmperm Other"));
		assertEquals(List.of(ChatColor.RED + "[Plugin-Manger]", ChatColor.DARK_RED + "The plugin was not load.", "/pmperm <plugin>"),
				run("pmperm Nope"));
		assertEquals(List.of(ChatColor.RED + "[Plugin-Manger]", ChatColor.GREEN + "Permissions of the plugin:", "/pmperm <plugin>"),
				run("pmperm Plugin-Manager"));
	}

	@Test
	void infoBox() throws Exception {
		start("false");
		List<String> box = run("pm");
		assertEquals(ChatColor.BLUE + "[PM]" + ChatColor.GREEN + "------Plugin-Manager------", box.get(0));
		assertTrue(box.get(1).contains("Coder: Nightfox42"));
	}

	@Test
	void commandsWithoutPluginNameAnswerNotargs() throws Exception {
		start("false");
		for (String label : new String[] { "enable", "pm-disable", "pm-enable", "pmload", "pm-load", "pmreloadpl", "pm-reloadpl",
				"pmunload", "pm-unload" }) {
			assertEquals(List.of(NOT_CHOSEN), run(label), label);
		}
		// Two arguments count as no plug-in chosen, since each command wants exactly one.
		assertEquals(List.of(NOT_CHOSEN), run("disable Other Late"));
	}

	@Test
	void unknownOrWrongStatePluginAnswersItsMessage() throws Exception {
		start("false");
		assertEquals(List.of(ChatColor.DARK_RED + "The plugin was not load."), run("disable Nope"));
		for (String line : new String[] { "pm-disable Nope", "pmreloadpl Nope", "pm-reloadpl Nope", "pmunload Nope", "pm-unload Nope" }) {
			assertEquals(List.of(NOT_LOADED), run(line), line);
		}
		// Both an enabled plug-in and an unknown name get the "was load" reply, and nothing is
		// changed.
		for (String line : new String[] { "enable Other", "enable Nope", "pm-enable Other", "pm-enable Nope", "pmload Other", "pm-load Other" }) {
			assertEquals(List.of(IS_LOADED), run(line), line);
		}
		assertTrue(manager.isPluginEnabled("Other"));
	}

	@Test
	void senderWithoutPermissionGetsUsage() throws Exception {
		start("false");
		permitted = false;
		for (String line : new String[] { "disable Other", "disableall", "enable Other", "pmload Other", "pmreload", "pmreloadpl Other",
				"pm-disable Other", "pm-disableall", "pm-enable Other", "pm-load Other", "pm-reload", "pm-reloadpl Other" }) {
			String label = line.split(" ")[0];
			// Without permission each executor returns false, so the server answers with the
			// command's usage text, with <command> replaced by the label.
			assertEquals(List.of(server.getPluginCommand(label).getPlugin().getDescription().getCommands().get(label).get("usage")
					.toString().replace("<command>", label)), run(line), line);
		}
		assertTrue(manager.isPluginEnabled("Other"));
	}

	@Test
	void missingJarAnswersError() throws Exception {
		start("false");
		assertEquals(List.of("Error"), run("pmload Missing"));
		// pm-load answers a missing jar with its own message instead of pmload's bare "Error".
		assertEquals(List.of(ChatColor.BLUE + "[PM]" + ChatColor.RED + "Error Plugin not found"), run("pm-load Missing"));
	}
}
