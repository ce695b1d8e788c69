/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit;

public interface World {
	String getName();
}
