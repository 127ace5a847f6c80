package net.quavetor.pluginmanger;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;

import net.quavetor.pluginmanger.command.disable;
import net.quavetor.pluginmanger.command.enable;
import net.quavetor.pluginmanger.config.DieConfig;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginMangerMain extends JavaPlugin
{
	public WorldEditPlugin wep ;
	public WorldGuardPlugin wgp ;
	
	  public DieConfig config = new DieConfig(this);
	  public File mainFolder;
	  public String WMMO = "MMO";

	public void onEnable()
	{
		this.config.Config();
		
		File mainFolder = new File(this.getDataFolder().getPath());
		if (!mainFolder.exists()) {
			mainFolder.mkdir();
		}
		
		wep = (WorldEditPlugin) Bukkit.getPluginManager().getPlugin("WorldEdit");
		wgp = (WorldGuardPlugin) Bukkit.getPluginManager().getPlugin("WorldGuard");
		
		this.getCommand("disable").setExecutor(new disable(this));
		this.getCommand("enable").setExecutor(new enable(this));
		
		System.out.println("[Plugin-Manger] Plugin-Manger is Enable!");
	}


	public void onDisable() {
			System.out.println("[Plugin-Manger] Plugin-Manger is Disable!");
				}
}
