// The console server of the Bukkit stand-in: the host's part, written for trying this project's plug-in here;
// not a real server's code.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Loads and enables the plug-ins of a folder, then runs the command lines typed on standard input as the
 * console, which has every permission and prints what it is told. "stop" or the end of input disables all
 * plug-ins and ends it. Async tasks run one after another on one thread.
 */
public class ConsoleServer implements Server, BukkitScheduler, CommandSender {

	private final SimpleCommandMap commandMap = new SimpleCommandMap();
	private final SimplePluginManager pluginManager = new SimplePluginManager(commandMap);
	private final AtomicInteger taskIds = new AtomicInteger();
	private final ScheduledExecutorService tasks = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "Async tasks");
		thread.setDaemon(true);
		return thread;
	});

	public static void main(String[] args) throws IOException {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s %3$s] %5$s%6$s%n");
		ConsoleServer server = new ConsoleServer(new File("plugins"));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null && !line.trim().matches("/?stop"); line = input.readLine()) {
			if (!line.isBlank()) {
				server.dispatch(server, line);
			}
		}
		server.stop();
	}

	/** Becomes the server, then loads every jar of the folder and enables the plug-ins. */
	public ConsoleServer(File pluginFolder) {
		Bukkit.setServer(this);
		File[] jars = pluginFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		List<Plugin> loaded = new ArrayList<Plugin>();
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				try {
					loaded.add(pluginManager.loadPlugin(jar));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		for (Plugin plugin : loaded) {
			try {
				pluginManager.enablePlugin(plugin);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	/** Runs a command line for the sender; says so when no command has its label, and prints what it throws. */
	public void dispatch(CommandSender sender, String commandLine) {
		try {
			if (!commandMap.dispatch(sender, commandLine)) {
				sender.sendMessage("Unknown command: " + commandLine.trim());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		pluginManager.disablePlugins();
		tasks.shutdownNow();
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		Command command = commandMap.getCommand(name);
		return command instanceof PluginCommand ? (PluginCommand) command : null;
	}

	@Override
	public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
		return taskIds.incrementAndGet();
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
