/* Stand-in for the Minecraft server: the 1.8 server's (v1_8_R3) class of this name, only what the plug-in calls. */
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.Player;

public class EntityPlayer {
	public final PlayerConnection playerConnection;

	public EntityPlayer(Player player) {
		playerConnection = new PlayerConnection(player);
	}
}
