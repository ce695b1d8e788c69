/* Stand-in for the Minecraft server: the 1.11 server's (v1_11_R1) class of this name, only what the plug-in calls. */
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityPlayer;
import standin.StandInPlayer;

/** The server of this version makes its players of this class. */
public class CraftPlayer extends StandInPlayer {
	private final EntityPlayer handle = new EntityPlayer(this);

	public EntityPlayer getHandle() {
		return handle;
	}
}
