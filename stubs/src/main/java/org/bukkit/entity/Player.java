/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	Location getLocation();

	boolean teleport(Location location);

	void sendTitle(String title, String subtitle);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
