/* Stand-in for the Minecraft server: the 1.8 server's (v1_8_R3) class of this name, only what the plug-in calls. */
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
