/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String name);
}
