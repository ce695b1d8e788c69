/*
 * Sends a title or subtitle to a player through the 1.9 server packet classes. The escaped message
 * becomes a JSON text component, sent as a title packet and then as a timing packet. No packet is
 * sent for actions other than TITLE and SUBTITLE.
 */
package me.dordaro.signwarper;

import net.minecraft.server.v1_9_R1.IChatBaseComponent;
import net.minecraft.server.v1_9_R1.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Title9 {

	public static void sendTitle(Player player, PacketPlayOutTitle.EnumTitleAction enumTitle, String msg, int fadeInTime,
			int showTime, int fadeOutTime) {
		// escape the text so it stays a valid JSON string
		String text = String.valueOf(msg).replace("\\", "\\\\").replace("\"", "\\\"");
		IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + text + "\"}");

		if (enumTitle == PacketPlayOutTitle.EnumTitleAction.TITLE || enumTitle == PacketPlayOutTitle.EnumTitleAction.SUBTITLE) {
			PacketPlayOutTitle title = new PacketPlayOutTitle(enumTitle, chatTitle);

			// Fade-in, stay and fade-out are counted in ticks; Events' 10, 40 and 20 give half a
			// second, two seconds and one second.
			PacketPlayOutTitle length = new PacketPlayOutTitle(fadeInTime, showTime, fadeOutTime);

			((CraftPlayer) player).getHandle().playerConnection.sendPacket(title);

			((CraftPlayer) player).getHandle().playerConnection.sendPacket(length);
		}
	}

}
