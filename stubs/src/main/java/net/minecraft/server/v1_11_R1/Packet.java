/* Stand-in for the Minecraft server: the 1.11 server's (v1_11_R1) class of this name, only what the plug-in calls. */
package net.minecraft.server.v1_11_R1;

public interface Packet {
}
