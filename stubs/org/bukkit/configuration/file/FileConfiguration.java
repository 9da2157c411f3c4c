// Stand-in for the Bukkit 1.8 API, not Bukkit itself: only what MeltaLia calls, under Bukkit's names.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values and defaults under dotted paths ("MeltaLia.Join.Item.ID"), kept as nested maps. A value of
 * the wrong type reads as the default's value when that has the right type, else as 0, false or null.
 */
public abstract class FileConfiguration {

	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	/**
	 * A null value stays here as a null entry under the path, which save then writes; Bukkit's set
	 * with null removes the key instead.
	 */
	public void set(String path, Object value) {
		put(values, path, value);
	}

	public String getString(String path) {
		Object value = typed(path, Object.class, null);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return typed(path, Number.class, 0).intValue();
	}

	public double getDouble(String path) {
		return typed(path, Number.class, 0).doubleValue();
	}

	public boolean getBoolean(String path) {
		return typed(path, Boolean.class, false);
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public void load(File file) throws IOException {
		loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	public abstract String saveToString();

	public abstract void loadFromString(String contents);

	/** What save writes: the values, over the defaults where copyDefaults is set. */
	protected Map<String, Object> getValues() {
		// Unlike Bukkit's public getValues(boolean deep), which builds a new map, this takes no
		// flag and returns the live nested values map itself when copyDefaults is off.
		return options.copyDefaults() ? merged(defaults, values) : values;
	}

	private <T> T typed(String path, Class<T> type, T fallback) {
		Object value = find(values, path);
		Object def = find(defaults, path);
		return type.isInstance(value) ? type.cast(value) : type.isInstance(def) ? type.cast(def) : fallback;
	}

	@SuppressWarnings("unchecked")
	private static Object find(Map<String, Object> map, String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<String, Object>) value).get(key);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> map, String path, Object value) {
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(map.get(keys[i]) instanceof Map)) {
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		map.put(keys[keys.length - 1], value);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merged(Map<String, Object> under, Map<String, Object> over) {
		Map<String, Object> result = new LinkedHashMap<String, Object>(under);
		for (Map.Entry<String, Object> entry : over.entrySet()) {
			Object below = result.get(entry.getKey());
			result.put(entry.getKey(), below instanceof Map && entry.getValue() instanceof Map
					? merged((Map<String, Object>) below, (Map<String, Object>) entry.getValue()) : entry.getValue());
		}
		return result;
	}
}
