package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/*
 * Stand-in for Bukkit's Configuration: a YAML file whose dotted paths, such as Joke.0, name nested keys.
 */
public class Configuration {
	private final File file;
	private Map<Object, Object> root = new LinkedHashMap<>();
	private String header = "";

	// Reads the file; a missing or empty one gives an empty configuration.
	public Configuration(File file) {
		this.file = file;
		try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
			Map<Object, Object> loaded = new Yaml().load(in);
			if (loaded != null) {
				root = loaded;
			}
		} catch (IOException e) {
			// Nothing to read yet.
		}
	}

	private Object getProperty(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			Object found = null;
			// A key typed as Joke: 0: reads back as a number, so keys are matched by their text.
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
				if (key.equals(String.valueOf(entry.getKey()))) {
					found = entry.getValue();
				}
			}
			node = found;
		}
		return node;
	}

	public int getInt(String path, int def) {
		Object value = getProperty(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = getProperty(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public String getString(String path) {
		Object value = getProperty(path);
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public void setProperty(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<Object, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			node = (Map<Object, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		node.put(keys[keys.length - 1], value);
	}

	// Written as it is before the properties, so each of its lines starts with #.
	public void setHeader(String header) {
		this.header = header;
	}

	public boolean save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Each joke stays on one line, as the header asks.
		options.setSplitLines(false);
		try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
			out.write(header);
			new Yaml(options).dump(root, out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
