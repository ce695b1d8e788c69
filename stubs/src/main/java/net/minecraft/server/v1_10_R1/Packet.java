/* Stand-in for the Minecraft server: the 1.10 server's (v1_10_R1) class of this name, only what the plug-in calls. */
package net.minecraft.server.v1_10_R1;

public interface Packet {
}
