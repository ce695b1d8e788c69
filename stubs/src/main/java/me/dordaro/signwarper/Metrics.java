/*
 * Stand-in for the statistics client that the plug-in starts when allow-metrics is true. The
 * statistics server can't be reached from here, so it sends nothing: start() only says on the
 * server's console that the client started.
 */
package me.dordaro.signwarper;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class Metrics {
	private final Plugin plugin;

	/** The real client reads its own settings file here, hence the IOException. */
	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public boolean start() {
		Bukkit.getServer().getConsoleSender()
				.sendMessage("[Metrics] " + plugin.getDescription().getName() + ": statistics client started (stand-in: nothing is sent)");
		return true;
	}
}
