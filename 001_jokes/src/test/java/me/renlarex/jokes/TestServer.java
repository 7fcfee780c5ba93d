package me.renlarex.jokes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Server;

// Runs the stand-in server in target/server with the plugin.yml of the part under test; both parts' tests use it.
final class TestServer {
	static final Path CONFIG = Path.of("plugins/Jokes/config.yml");
	static final String JOKE = "\u00A75Knock knock";
	static final String DENIED = "\u00A7cYou don't have permission";

	private TestServer() {
	}

	// A fresh plugins folder, as a server has one before its plug-ins start.
	static void clean() throws IOException {
		try (Stream<Path> paths = Files.walk(Files.createDirectories(Path.of("plugins")))) {
			paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		Files.createDirectory(Path.of("plugins"));
	}

	static void write(Path path, String text) throws IOException {
		Files.createDirectories(path.getParent());
		Files.writeString(path, text);
	}

	// A config with one joke, Joke.0, so that the joke sent is known.
	static void config(boolean permissions, boolean onJoin) throws IOException {
		write(CONFIG, "joke-count: 0\njoke-color: 5\nenable-permissions: " + permissions + "\njoke-on-player-join: " + onJoin + "\nJoke:\n  0: Knock knock\n");
	}

	// Starts the server, types the lines and gives what it printed.
	static List<String> run(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Server server = new Server(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		server.start();
		server.getPluginManager().loadPlugin(TestServer.class.getClassLoader());
		for (String line : lines) {
			server.type(line);
		}
		return bytes.toString(StandardCharsets.UTF_8).lines().toList();
	}
}
