/*
 * Removes an enabled plugin from the running server. It disables the plugin, then reads
 * SimplePluginManager's private lookupNames, plugins and commandMap fields by reflection to drop
 * it from the manager's lookups and delete its PluginCommand entries. The manager must be a
 * SimplePluginManager, or the cast throws ClassCastException.
 */
package net.quavetor.pluginmanger.command;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.quavetor.pluginmanger.PluginMangerMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;

public class pmunload implements CommandExecutor {
	
	private PluginMangerMain plugin;
	private String message = "PM.Message.pmunload.";

	public pmunload(PluginMangerMain plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Set when the executor is built in onEnable; onCommand uses its own local of the same name
	 * instead.
	 */
	private SimplePluginManager spm = ((SimplePluginManager) Bukkit.getServer().getPluginManager());

	/**
	 * Filled by reflection on each onCommand call and kept between calls.
	 */
	private SimpleCommandMap commandMap;
	private Map<String, Command> knownCommands;
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		final SimplePluginManager spm = ((SimplePluginManager) Bukkit.getServer().getPluginManager());
		if(args.length == 1){
			String name = args[0];
			// Only an enabled plugin is unloaded; a disabled or unknown name gets the
			// notloadplugin reply.
			if (Bukkit.getPluginManager().isPluginEnabled(args[0])) {
				Plugin targetPlugin = spm.getPlugin(name);
				Map<?, ?> lookupNames = null;
				List<?> plugins = null;
				try {
					// getDeclaredField on spm.getClass() sees only fields declared on that exact
					// class, so a subclass of SimplePluginManager ends in NoSuchFieldException and
					// the Error reply.
					Field lookupNamesField = spm.getClass().getDeclaredField("lookupNames");
					lookupNamesField.setAccessible(true);
					lookupNames = (Map<?, ?>) lookupNamesField.get(spm);
					Field pluginsField = spm.getClass().getDeclaredField("plugins");
					pluginsField.setAccessible(true);
					plugins = (List<?>) pluginsField.get(spm);
					Field commandMapField = spm.getClass().getDeclaredField("commandMap");
					commandMapField.setAccessible(true);
					commandMap = (SimpleCommandMap) commandMapField.get(spm);
					// A server's command map may be a subclass, so knownCommands is looked up on
					// SimpleCommandMap itself.
					Field knownCommandsField = SimpleCommandMap.class.getDeclaredField("knownCommands");
					knownCommandsField.setAccessible(true);
					knownCommands = (Map<String, Command>) knownCommandsField.get(commandMap);

				} catch (SecurityException e1) {
					sender.sendMessage("Error");
					e1.printStackTrace();
					return false;
				} catch (NoSuchFieldException e1) {
					sender.sendMessage("Error");
					e1.printStackTrace();
					return false;
				} catch (IllegalArgumentException e1) {
					sender.sendMessage("Error");
					e1.printStackTrace();
					return false;
				} catch (IllegalAccessException e1) {
					sender.sendMessage("Error");
					e1.printStackTrace();
					return false;
				}
				(Bukkit.getServer().getPluginManager()).disablePlugin(targetPlugin);
				
				synchronized (spm) {
					lookupNames.remove(targetPlugin.getName());
					plugins.remove(targetPlugin);
				}
				
				synchronized (commandMap) {
					// Removing through the iterator lets entries be deleted mid-loop without
					// ConcurrentModificationException; aliases are separate keys for the same
					// command, so each matching key is removed.
					Iterator<?> it = knownCommands.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();
						if (entry.getValue() instanceof PluginCommand) {
							PluginCommand c = (PluginCommand) entry.getValue();
							// Matches by plugin name ignoring case, not by instance.
							if (c.getPlugin().getName().equalsIgnoreCase(targetPlugin.getName())) {
								c.unregister(commandMap);
								it.remove();
							}
						}
					}

				}
				sender.sendMessage(ChatColor.BLUE + "[PM]" + plugin.getConfig().getString(message + "unloadplugin"));
			}else{
				sender.sendMessage(ChatColor.BLUE + "[PM]" + plugin.getConfig().getString(message + "notloadplugin"));
			}
		}else{
			sender.sendMessage(ChatColor.BLUE + "[PM]" + plugin.getConfig().getString(message + "notargs"));
		}
		// Always returns true, so Bukkit never shows the usage text for this command.
		return true;
	}
}
