/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	boolean copyDefaults;

	/** With true, save writes the defaults that the file lacks. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
