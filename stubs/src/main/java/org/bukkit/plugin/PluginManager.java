/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	/** Every public method of the listener marked @EventHandler gets the events of its parameter's type. */
	void registerEvents(Listener listener, Plugin plugin);
}
