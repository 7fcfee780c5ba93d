package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;

import ru.tehkode.permissions.bukkit.PermissionsEx;

/*
 * Stand-in for Bukkit's Server and for the Minecraft server that hosts the plug-ins. Started in a
 * server folder, it enables each plugins/*.jar, then reads typed lines: "join NAME", "op NAME",
 * "NAME /CMD ARGS..." (a player's command), "CMD ARGS..." (the console's) and "stop".
 */
public class Server {
	// Held here so that the plug-ins' Logger.getLogger("Minecraft") finds this one, with its handler.
	private final Logger logger = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager(this);
	private final PrintStream out;
	private final Map<String, Player> players = new HashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final CommandSender console;

	public Server(PrintStream out) {
		this.out = out;
		for (Handler handler : logger.getHandlers()) {
			logger.removeHandler(handler);
		}
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		console = new CommandSender() {
			public void sendMessage(String message) {
				out.println(message);
			}

			public boolean hasPermission(String permission) {
				return true;
			}
		};
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// PermissionsEx counts as enabled when its permissions.yml exists; then each plugins/*.jar is enabled.
	public void start() throws Exception {
		File permissions = new File("plugins/PermissionsEx/permissions.yml");
		if (permissions.exists()) {
			PermissionsEx.load(permissions);
			pluginManager.enablePlugin("PermissionsEx");
		}
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			pluginManager.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
		}
	}

	// Carries out one typed line; gives false once the server has stopped.
	public boolean type(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) {
			pluginManager.disablePlugins();
			return false;
		}
		if (words[0].equals("join")) {
			Player player = new Player(words[1], out, ops);
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("op")) {
			ops.add(words[1]);
		} else if (words.length > 1 && words[1].startsWith("/") && players.containsKey(words[0])) {
			command(players.get(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else if (!words[0].isEmpty()) {
			command(console, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		return true;
	}

	private void command(CommandSender sender, String label, String[] args) {
		if (!pluginManager.dispatchCommand(sender, label, args)) {
			sender.sendMessage("Unknown command.");
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do {
			line = in.readLine();
		} while (server.type(line == null ? "stop" : line));
	}
}
