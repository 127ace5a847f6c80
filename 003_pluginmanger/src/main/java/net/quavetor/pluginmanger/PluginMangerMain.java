package net.quavetor.pluginmanger;

import com.onarandombox.MultiverseCore.api.Core;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;

import net.quavetor.pluginmanger.command.pm_disable;
import net.quavetor.pluginmanger.command.pm_disableall;
import net.quavetor.pluginmanger.command.pm_enable;
import net.quavetor.pluginmanger.command.pm_info;
import net.quavetor.pluginmanger.command.pm_load;
import net.quavetor.pluginmanger.command.pm_reload;
import net.quavetor.pluginmanger.command.pm_reloadpl;
import net.quavetor.pluginmanger.config.DieConfig;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Entry point that registers the pm command executors and, if enabled in config, logs the result
 * of an update check.
 */
public class PluginMangerMain extends JavaPlugin {


	// WorldEdit

	public WorldEditPlugin wep;
	
	// WorldGuard

	public WorldGuardPlugin wgp;
	
	// Multiverse

	public Core mv;
	

	// Lists for worlds and plugins

	public ArrayList<String> worlds = new ArrayList<String>();
	public ArrayList<String> plugins = new ArrayList<String>();
	
	// Config

	public DieConfig config = new DieConfig(this);

	public File mainFolder;

	@Override
	public void onEnable() {
		// Config is prepared before anything calls getConfig(), including the update check below.
		config.Config();
		
		
		// Creates the data folder when it does not exist yet.
		File mainFolder = new File(this.getDataFolder().getPath());
		if (!mainFolder.exists()){
			mainFolder.mkdir();
		}


		//Have WorldEdit and WorldGuard and Multiverse
		wep = (WorldEditPlugin) Bukkit.getPluginManager().getPlugin(
				"WorldEdit");
		// getPlugin returns null when a plugin is not installed, and casting null succeeds, so
		// these fields may be null.
		wgp = (WorldGuardPlugin) Bukkit.getPluginManager().getPlugin(
				"WorldGuard");
		mv = (Core) Bukkit.getPluginManager().getPlugin(
				"Multiverse-Core");
		
		
		// Each command name must be declared in plugin.yml, or getCommand returns null.
		getCommand("pm").setExecutor(new pm_info(this));
		
		getCommand("pm-disable").setExecutor(new pm_disable(this));
		getCommand("pm-disableall").setExecutor(new pm_disableall(this));
		getCommand("pm-enable").setExecutor(new pm_enable(this));
		getCommand("pm-load").setExecutor(new pm_load(this));
		getCommand("pm-reload").setExecutor(new pm_reload(this));
		getCommand("pm-reloadpl").setExecutor(new pm_reloadpl(this));
		
		
		System.out.println("[Plugin-Manager] Plugin-Manger is Enable!");

		// The setting is read as a string and compared ignoring case, so only the text "true" (any
		// case) runs the check.
		if(getConfig().getString("PM.Update.check").equalsIgnoreCase("true")){
			
			Updater updater = new Updater(this, 50338, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
			Updater.UpdateResult result;
			result = updater.getResult();
			
			// Each result is logged at INFO under its constant name.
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
			// UPDATE_AVAILABLE falls through to default, which only breaks.
			case UPDATE_AVAILABLE:
				getLogger().log(Level.INFO, "UPDATE_AVAILABLE");
			default:
				break;

			}
			
			
		}
		
	}

	@Override
	public void onDisable() {

		System.out.println("[Plugin-Manger] Plugin-Manager is Disable!");

	}

}
