package ru.tehkode.permissions;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

/*
 * Stand-in for PermissionsEx's PermissionManager: answers from permissions.yml, which maps each
 * player's name to the nodes given to them, e.g. alice: [jokes.ask].
 */
public class PermissionManager {
	private final Map<String, List<String>> nodes;

	public PermissionManager(File file) throws IOException {
		try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
			Map<String, List<String>> loaded = new Yaml().load(in);
			nodes = loaded == null ? Map.of() : loaded;
		}
	}

	public boolean has(Player player, String permission) {
		return nodes.getOrDefault(player.getName(), List.of()).contains(permission);
	}
}
