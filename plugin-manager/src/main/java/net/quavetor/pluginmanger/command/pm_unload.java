/*
 * Removes a running plugin from the server without a restart. After the one-argument check and a
 * test that the named plugin is enabled, it reads private fields of the server's
 * SimplePluginManager and SimpleCommandMap by reflection. It then disables the plugin, drops it
 * from the manager's name lookup and plugin list, and unregisters every PluginCommand it owns. If
 * reflection fails it sends "Error", prints the stack trace and returns false; every other path
 * returns true.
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

public class pm_unload implements CommandExecutor {

	private PluginMangerMain plugin;
	
	private String message = "PM.Message.pmunload.";
	
	private SimplePluginManager spm = (SimplePluginManager)Bukkit.getServer().getPluginManager();
	
	/**
	 * Set by each onCommand call that gets past reflection, together with knownCommands, and kept
	 * between calls in these fields.
	 */
	private SimpleCommandMap commandMap;
	
	private Map<String, Command> knownCommands;
	
	public pm_unload(PluginMangerMain plugin){
		this.plugin = plugin;
	}

	@SuppressWarnings("unchecked")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		SimplePluginManager spm = (SimplePluginManager)Bukkit.getServer().getPluginManager();
		if(args.length==1){
			String pluginName = args[0];

			if(Bukkit.getPluginManager().isPluginEnabled(args[0])){
				
				Plugin targetPlugin = spm.getPlugin(pluginName);
				
				@SuppressWarnings("rawtypes")
				Map lookupNames = null;

				@SuppressWarnings("rawtypes")
				List plugins = null;
				
				try{
					// getDeclaredField searches only the exact class it is called on, so these
					// three names must be declared on the plugin manager's runtime class itself;
					// otherwise NoSuchFieldException ends the command.
					Field lookupNamesField = spm.getClass().getDeclaredField("lookupNames");
					lookupNamesField.setAccessible(true);
					lookupNames = (Map)  lookupNamesField.get(spm);

					Field pluginsField = spm.getClass().getDeclaredField("plugins");
					pluginsField.setAccessible(true);
					plugins = (List) pluginsField.get(spm);

					Field commandMapField = spm.getClass().getDeclaredField("commandMap");
					commandMapField.setAccessible(true);
					commandMap = (SimpleCommandMap) commandMapField.get(spm);

					// The command map and its knownCommands are read the same way; knownCommands
					// through SimpleCommandMap, since a server's map may be a subclass.
					Field knownCommandsField = SimpleCommandMap.class.getDeclaredField("knownCommands");
					knownCommandsField.setAccessible(true);
					knownCommands = (Map) knownCommandsField.get(commandMap);
				}catch(SecurityException e){
					sender.sendMessage("Error");
					e.printStackTrace();
					return false;
				}catch(NoSuchFieldException e){
					sender.sendMessage("Error");
					e.printStackTrace();
					return false;
				}catch (IllegalArgumentException e) {
					sender.sendMessage("Error");
					e.printStackTrace();
					return false;
				}catch (IllegalAccessException e) {
					sender.sendMessage("Error");
					e.printStackTrace();
					return false;
				}

				// Disabling comes first, so the plugin's shutdown runs while it is still
				// registered with the manager.
				spm.disablePlugin(targetPlugin);

				// Locking the manager object groups both removals for any other code that
				// synchronizes on it.
				synchronized (spm){
					// lookupNames is keyed by the plugin's own name, so getName is used rather
					// than the raw argument. After both removals, getPlugin and isPluginEnabled no
					// longer find the plugin.
					lookupNames.remove(targetPlugin.getName());
					plugins.remove(targetPlugin);
				}
				synchronized (commandMap){
					// Entries are removed through the iterator, so they can be dropped during the
					// walk without a ConcurrentModificationException.
					Iterator<?> it = knownCommands.entrySet().iterator();
					while (it.hasNext()) {
						@SuppressWarnings("rawtypes")
						Map.Entry entry = (Map.Entry)it.next();
						// Only PluginCommand entries carry an owning plugin, so other commands are
						// skipped. Owner names are compared ignoring case. Each match is
						// unregistered and its entry removed, so every key that maps to it, such
						// as an alias, is dropped.
						if (entry.getValue() instanceof PluginCommand) {
							PluginCommand c = (PluginCommand)entry.getValue();
							if (c.getPlugin().getName().equalsIgnoreCase(targetPlugin.getName())) {
								c.unregister(commandMap);
								it.remove();
							}
						}
					}
				}
				// Sent only after the plugin has been removed from the manager's lists and its
				// commands have been unregistered.
				sender.sendMessage(ChatColor.BLUE + "[PM]"
						+ plugin.getConfig().getString(message + "unloadplugin"));
			}else{
				sender.sendMessage(ChatColor.BLUE + "[PM]"
						+ plugin.getConfig().getString(message + "notloadplugin"));
			}
		}else{
			sender.sendMessage(ChatColor.BLUE + "[PM]"
					+ plugin.getConfig().getString(message + "notargs"));
		}



		return true;
	}

}
