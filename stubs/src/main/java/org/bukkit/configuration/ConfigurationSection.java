/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit.configuration;

import java.util.List;

/** Values by dotted path, such as warps.spawn.x, over nested sections. */
public interface ConfigurationSection {
	/** The value, or else the default's, or null. */
	Object get(String path);

	/** A null value removes the path. */
	void set(String path, Object value);

	/** Whether this section itself holds a value there, defaults aside. */
	boolean isSet(String path);

	boolean contains(String path);

	String getString(String path);

	double getDouble(String path);

	/** A stored fraction is dropped. */
	int getInt(String path);

	boolean getBoolean(String path);

	/** A new ArrayList each call: changing it changes nothing until it is set. */
	List<String> getStringList(String path);

	/** Null where the path holds no section. */
	ConfigurationSection getConfigurationSection(String path);
}
