/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	protected FileConfiguration() {
		super(new LinkedHashMap<String, Object>());
	}

	public FileConfigurationOptions options() {
		return options;
	}

	/** Read where this configuration holds no value. */
	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public abstract String saveToString();

	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null) {
			// The defaults the file lacks go into this configuration's own map and stay there
			// after saving, unlike Bukkit, which adds them only to the text it writes.
			copyMissing(((FileConfiguration) defaults).map, map);
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object own = to.get(entry.getKey());
			if (entry.getValue() instanceof Map && (own == null || own instanceof Map)) {
				if (own == null) {
					own = new LinkedHashMap<String, Object>();
					to.put(entry.getKey(), own);
				}
				copyMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) own);
			} else if (own == null) {
				to.put(entry.getKey(), entry.getValue());
			}
		}
	}
}
