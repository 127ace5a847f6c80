package net.quavetor.pluginmanger;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;

import net.quavetor.pluginmanger.command.disable;
import net.quavetor.pluginmanger.command.enable;
import net.quavetor.pluginmanger.command.pmreload;
import net.quavetor.pluginmanger.config.DieConfig;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginMangerMain extends JavaPlugin{
	public WorldEditPlugin wep; 
	public WorldGuardPlugin wgp;
	public DieConfig config = new DieConfig(this);
	public File mainFolder;
	public String WMMO = "MMO";
	public void onEnable() {
		config.Config();
		// This local shadows the mainFolder field, so the field is not set by this method.
		File mainFolder = new File(getDataFolder().getPath());
		if(!mainFolder.exists()) {
			mainFolder.mkdir();
		}
		// getPlugin returns null when WorldEdit or WorldGuard is not installed, and casting null
		// succeeds, so wep and wgp may be null.
		wep = (WorldEditPlugin)Bukkit.getPluginManager().getPlugin("WorldEdit");
		wgp = (WorldGuardPlugin)Bukkit.getPluginManager().getPlugin("WorldGuard");
		// getCommand needs each command declared in plugin.yml; an undeclared name returns null.
		this.getCommand("disable").setExecutor(new disable(this));
		this.getCommand("enable").setExecutor(new enable(this));
		this.getCommand("pmreload").setExecutor(new pmreload(this));
		System.out.println("[Plugin-Manger] Plugin-Manger is Enable!");
	}

	public void onDisable() { 
		System.out.println("[Plugin-Manger] Plugin-Manger is Disable!");
	}
}
