package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.util.config.Configuration;

/*
 * Stand-in for Bukkit's JavaPlugin: the base of a plug-in's main class.
 */
public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private Configuration configuration;

	// The server calls this before onEnable.
	public final void initialize(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return server;
	}

	// Loaded from plugins/<name>/config.yml the first time it is asked; the same object after that.
	public Configuration getConfiguration() {
		if (configuration == null) {
			configuration = new Configuration(new File("plugins/" + description.getName() + "/config.yml"));
		}
		return configuration;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public abstract void onEnable();

	public abstract void onDisable();
}
