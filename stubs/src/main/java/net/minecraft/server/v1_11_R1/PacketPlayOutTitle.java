/* Stand-in for the Minecraft server: the 1.11 server's (v1_11_R1) class of this name, only what the plug-in calls. */
package net.minecraft.server.v1_11_R1;

import standin.TitlePacket;

public class PacketPlayOutTitle extends TitlePacket implements Packet {
	public enum EnumTitleAction {
		TITLE, SUBTITLE
	}

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		super(action.name(), text.getText());
	}

	/** The timings, in ticks, of the titles that follow. */
	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		super("TIMES", null);
	}
}
