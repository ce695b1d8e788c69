/* Stand-in for the Minecraft server: the 1.9 server's (v1_9_R1) class of this name, only what the plug-in calls. */
package net.minecraft.server.v1_9_R1;

import org.bukkit.entity.Player;

import standin.TitlePacket;

public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		((TitlePacket) packet).showTo(player);
	}
}
