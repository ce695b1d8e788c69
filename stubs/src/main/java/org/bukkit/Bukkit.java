/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/** Called by the server that loads the plug-ins. */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static String getBukkitVersion() {
		return server.getBukkitVersion();
	}
}
