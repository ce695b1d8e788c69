/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit.block;

public interface Sign extends BlockState {
	String getLine(int index);
}
