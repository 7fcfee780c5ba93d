package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;

/*
 * Stand-in for Bukkit's PluginManager: it loads and enables the plug-ins, keeps their listeners and
 * hands each command to the plug-in that declares it.
 */
public class PluginManager {
	private final Server server;
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Set<String> enabled = new HashSet<>();
	private final List<PlayerListener> joinListeners = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	// PLAYER_JOIN is the only event type, and every listener gets it in the order registered.
	public void registerEvent(Event.Type type, PlayerListener listener, Event.Priority priority, JavaPlugin plugin) {
		joinListeners.add(listener);
	}

	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	// Reads the plugin.yml that the loader holds, creates its main class and enables it.
	public void loadPlugin(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(server, description);
		for (String command : description.getCommands()) {
			commands.put(command, plugin);
		}
		plugins.add(plugin);
		plugin.onEnable();
		enablePlugin(description.getName());
	}

	public void enablePlugin(String name) {
		enabled.add(name);
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	public void callEvent(PlayerJoinEvent event) {
		for (PlayerListener listener : joinListeners) {
			listener.onPlayerJoin(event);
		}
	}

	// Gives false when no plug-in declares the command.
	public boolean dispatchCommand(CommandSender sender, String label, String[] args) {
		JavaPlugin plugin = commands.get(label.toLowerCase());
		if (plugin != null) {
			plugin.onCommand(sender, new Command(), label, args);
		}
		return plugin != null;
	}
}
