// Stand-in for the Bukkit API (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Flat keys only; a missing key gives null, false, 0 or an empty list. */
public abstract class FileConfiguration {
	protected final Map<String, Object> map = new LinkedHashMap<>();

	public String getString(String path) {
		Object value = map.get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return map.get(path) instanceof Boolean value && value;
	}

	public int getInt(String path) {
		return map.get(path) instanceof Number value ? value.intValue() : 0;
	}

	public double getDouble(String path) {
		return map.get(path) instanceof Number value ? value.doubleValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (map.get(path) instanceof List<?> values) {
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	/**
	 * Null is kept under the key; Bukkit's set deletes it.
	 */
	public void set(String path, Object value) {
		map.put(path, value);
	}

	/**
	 * Returns nothing; Bukkit returns the new section.
	 */
	public void createSection(String path) {
		map.put(path, new LinkedHashMap<>());
	}

	public abstract void save(File file) throws IOException;
}
