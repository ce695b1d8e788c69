/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	/** For example 1.11.2-R0.1-SNAPSHOT. */
	String getBukkitVersion();

	PluginCommand getPluginCommand(String name);

	PluginManager getPluginManager();

	ConsoleCommandSender getConsoleSender();

	/** The online player with that name, or else the shortest name that starts with it, ignoring case. */
	Player getPlayer(String name);

	World getWorld(String name);

	Collection<? extends Player> getOnlinePlayers();
}
