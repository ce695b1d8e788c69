/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A section over a map whose nested maps are its sections. */
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map;
	protected MemorySection defaults;

	public MemorySection(Map<String, Object> map) {
		this.map = map;
	}

	private Object find(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	@Override
	public Object get(String path) {
		Object value = find(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				if (value == null) {
					return;
				}
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	@Override
	public boolean isSet(String path) {
		return find(path) != null;
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@Override
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@Override
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@Override
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				// Every item becomes a string here, maps and null included, unlike Bukkit, which
				// keeps only strings and primitive wrappers.
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	@Override
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		// The new section wraps the nested map but has no defaults, so its reads never fall back
		// to them, unlike Bukkit, whose child sections still read the root's defaults.
		return value instanceof Map ? new MemorySection((Map<String, Object>) value) : null;
	}
}
