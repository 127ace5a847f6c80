/*
 * Starts the plugin: onEnable runs the config setup on the shared DieConfig, makes sure the data
 * folder exists, looks up three companion plugins by name and binds each command name to an
 * executor that gets this instance for its config message lookups. When the PM.Update.check config
 * value matches true ignoring case, it reads the running version from the plugin description as a
 * double and fetches the newest one through updateCheck. It then schedules a repeating async
 * recheck that calls newVersionRelease when a higher number appears, and logs an Updater result.
 * The newVersion and currentVersion fields are shared between onEnable, that task and
 * newVersionRelease.
 */
package net.quavetor.pluginmanger;

import com.onarandombox.MultiverseCore.api.Core;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.quavetor.pluginmanger.command.disable;
import net.quavetor.pluginmanger.command.disableall;
import net.quavetor.pluginmanger.command.enable;
import net.quavetor.pluginmanger.command.pm_disable;
import net.quavetor.pluginmanger.command.pm_disableall;
import net.quavetor.pluginmanger.command.pm_enable;
import net.quavetor.pluginmanger.command.pm_info;
import net.quavetor.pluginmanger.command.pm_load;
import net.quavetor.pluginmanger.command.pm_reload;
import net.quavetor.pluginmanger.command.pm_reloadpl;
import net.quavetor.pluginmanger.command.pm_unload;
import net.quavetor.pluginmanger.command.pmload;
import net.quavetor.pluginmanger.command.pmperm;
import net.quavetor.pluginmanger.command.pmreload;
import net.quavetor.pluginmanger.command.pmreloadpl;
import net.quavetor.pluginmanger.command.pmunload;
import net.quavetor.pluginmanger.config.DieConfig;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Plugin entry point. It loads the config, creates the data folder, wires the command executors
 * and, if enabled in the config, polls for a newer release.
 * Entry point that registers the pm command executors and, if enabled in config, logs the result
 * of an update check.
 */
public class PluginMangerMain extends JavaPlugin {
	
	/**
	 * Set in onEnable from getPlugin by name; getPlugin gives null when that plugin is absent, and
	 * casting null succeeds, so these three fields can be null.
	 */
	public WorldEditPlugin wep;
	public WorldGuardPlugin wgp;
	public Core mv;
	
	public ArrayList<String> worlds = new ArrayList<String>();
	public ArrayList<String> plugins = new ArrayList<String>();
	/**
	 * Built during field initialisation, before onEnable, with this instance; onEnable calls
	 * Config() on it before registering any executor.
	 */
	public DieConfig config = new DieConfig(this);
	public File mainFolder;
	/**
	 * Both versions are doubles, so a version string 1.10 becomes 1.1 and compares below 1.9.
	 */
	public double newVersion;
	public double currentVersion;
	public String WMMO = "MMO";
	
	public void onEnable(){
		// Runs first because every executor registered below reads its reply text through
		// getConfig.
		config.Config();
		File mainFolder = new File(this.getDataFolder().getPath());
		if(mainFolder.exists() == false){
			mainFolder.mkdir();
		}
		wep = (WorldEditPlugin)Bukkit.getPluginManager().getPlugin("WorldEdit");
		wgp = (WorldGuardPlugin)Bukkit.getPluginManager().getPlugin("WorldGuard");
		mv = (Core)Bukkit.getPluginManager().getPlugin("Multiverse-Core");
		// getCommand returns null for a name not declared in the plugin description, so each name
		// here needs an entry there or setExecutor throws NullPointerException.
		this.getCommand("disable").setExecutor(new disable(this));
		this.getCommand("disableall").setExecutor(new disableall(this));
		this.getCommand("enable").setExecutor(new enable(this));
		this.getCommand("pmload").setExecutor(new pmload(this));
		this.getCommand("pmreload").setExecutor(new pmreload(this));
		this.getCommand("pmreloadpl").setExecutor(new pmreloadpl(this));
		this.getCommand("pmunload").setExecutor(new pmunload(this));
		this.getCommand("pmperm").setExecutor(new pmperm(this));
		// The pm command and the hyphenated pm- names use a second set of executor classes,
		// separate from the unhyphenated ones above.
		getCommand("pm").setExecutor(new pm_info(this));
		
		getCommand("pm-disable").setExecutor(new pm_disable(this));
		getCommand("pm-disableall").setExecutor(new pm_disableall(this));
		getCommand("pm-enable").setExecutor(new pm_enable(this));
		getCommand("pm-load").setExecutor(new pm_load(this));
		getCommand("pm-reload").setExecutor(new pm_reload(this));
		getCommand("pm-reloadpl").setExecutor(new pm_reloadpl(this));
		getCommand("pm-unload").setExecutor(new pm_unload(this));
		System.out.println("[Plugin-Manger] Plugin-Manger is Enable!");
		if (getConfig().getString("PM.Update.check").equalsIgnoreCase("true")) {
			// Double.valueOf throws NumberFormatException for a description version such as 1.2.3
			// or one with letters, and that exception leaves onEnable here.
			this.currentVersion = Double.valueOf(this.getDescription().getVersion());
			try {
				// updateCheck falls back to the version passed in on any failure, so newVersion
				// equals currentVersion when the feed cannot be read.
				this.newVersion = updateCheck(this.currentVersion);
			} catch (Exception e) {

				e.printStackTrace();
			}
			try {
				updateCheck(this.currentVersion);
			} catch (Exception e) {

				e.printStackTrace();
			}
			System.out.println("nV:" + newVersion);
			System.out.println("cV:" + currentVersion);

			// checks again every 432000 ticks (6 hours)
			this.getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Runnable() {
				@Override
				public void run() {
					// Runs off the main thread with a zero initial delay, so its first fetch comes
					// right after the synchronous ones above; any exception is dropped without
					// logging.
					try {
						newVersion = updateCheck(currentVersion);
						// Strictly greater, so an equal version or the fallback value stays
						// silent; for example current 1.5 and feed 1.6 prints the notice, and it
						// prints again on each later run while that holds.
						if (newVersion > currentVersion) {
							newVersionRelease();
						}
					} catch (Exception e) {
					}
				}
			}, 0L, 432000L);
			
			Updater updater = new Updater(this, 50338, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
			Updater.UpdateResult result;
			result = updater.getResult();
			
			// Every result is only logged at INFO; UPDATE_AVAILABLE falls through to default,
			// which adds nothing.
			switch (result) {
			case SUCCESS:
				getLogger().log(Level.INFO, "Success");
				break;
			case NO_UPDATE:
				getLogger().log(Level.INFO, "NO_UPDATE");
				break;
			case DISABLED:
				getLogger().log(Level.INFO, "DISABLED");
				break;
			case FAIL_DOWNLOAD:
				getLogger().log(Level.INFO, "FAIL_DOWNLOAD");
				break;
			case FAIL_DBO:
				getLogger().log(Level.INFO, "FAIL_DBO");
				break;
			case FAIL_NOVERSION:
				getLogger().log(Level.INFO, "FAIL_NOVERSION");
				break;
			case FAIL_BADID:
				getLogger().log(Level.INFO, "FAIL_BADID");
				break;
			case FAIL_APIKEY:
				getLogger().log(Level.INFO, "FAIL_APIKEY");
				break;
			case UPDATE_AVAILABLE:
				getLogger().log(Level.INFO, "UPDATE_AVAILABLE");
			default:
				break;

			}
		}
	}
	/**
	 * Prints a notice to standard output from the newVersion and currentVersion fields, so both
	 * must be set first; the repeating task sets newVersion just before calling it.
	 */
	protected void newVersionRelease() {
				System.out.println("-Warning-------Plugin-Manger Update-----------------Warning-");
				System.out.println(" ");
				System.out.println("Plugin-Manger " + newVersion + " is out! You are running: Plugin-Manger " + currentVersion);
				System.out.println("Update Plugin-Manger at: http://dev.bukkit.org/server-mods/plugin-manger");
				System.out.println(" ");
				System.out.println("-Warning-------Plugin-Manger Update-----------------Warning-");
	}
	
	public void onDisable(){
		System.out.println("[Plugin-Manger] Plugin-Manger is Disable!");
	}
	/**
	 * Reads the release RSS feed and takes the first item's title text as the newest version. Any
	 * Exception, such as no network, an empty feed or a title that does not parse, is caught, and
	 * the currentVersion argument is returned instead.
	 */
	public double updateCheck(double currentVersion) throws Exception {
		String pluginUrlString = "http://dev.bukkit.org/server-mods/plugin-manger/files.rss";
		try {
			URL url = new URL(pluginUrlString);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External general and parameter entities and external DTD loading are switched off,
			// so parsing reads only the fetched stream.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			Document doc = docBuilder.parse(url.openConnection().getInputStream());
			doc.getDocumentElement().normalize();
			// getElementsByTagName walks the whole tree in document order, so item(0) is the first
			// feed item; with no items it is null and the next line throws into the catch.
			NodeList nodes = doc.getElementsByTagName("item");
			Node firstNode = nodes.item(0);
			// 1 is the DOM constant Node.ELEMENT_NODE.
			if (firstNode.getNodeType() == 1) {
				Element firstElement = (Element) firstNode;
				NodeList firstElementTagName = firstElement.getElementsByTagName("title");
				Element firstNameElement = (Element) firstElementTagName.item(0);
				NodeList firstNodes = firstNameElement.getChildNodes();
				// replaceFirst takes a regex, and "." matches any character, so the title's first
				// character is dropped before parsing; a title v1.6 gives 1.6.
				return Double.valueOf(firstNodes.item(0).getNodeValue().replaceFirst(".", "").trim()).doubleValue();
			}
		} catch (Exception e) {
		}
		return currentVersion;
	}
	
}
