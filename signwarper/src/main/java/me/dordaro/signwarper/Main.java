/*
 * Plugin entry point: onEnable stores the instance, writes the default config values, loads the
 * messages and data files, and then wires the two command aliases, tab completion and the sign
 * listener. The order matters, because Messages, Events and TabCompletation read
 * Main.getInstance() or FileManager configs as they are created.
 */
package me.dordaro.signwarper;

import java.io.IOException;

import me.dordaro.signwarper.files.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;
	private static String bukkitversion = Bukkit.getBukkitVersion();

	public static Main getInstance() {
		return instance;
	}

	public static String getBukkitVersion() {
		return bukkitversion;
	}

	public void onEnable() {
		// Must come first, because the static fields of Messages call Main.getInstance() when that
		// class is first touched at loadMessages.
		instance = this;
		getConfig().options().copyDefaults(true);
		saveConfig();
		// The messages are read before the first command, and again on reload.
		Messages.loadMessages();
		FileManager.initFiles();
		Bukkit.getServer().getPluginCommand("signwarper").setExecutor(new Commands());
		Bukkit.getServer().getPluginCommand("sw").setExecutor(new Commands());
		Bukkit.getServer().getPluginCommand("signwarper").setTabCompleter(new TabCompletation());
		Bukkit.getServer().getPluginCommand("sw").setTabCompleter(new TabCompletation());
		getServer().getPluginManager().registerEvents(new Events(), this);
		if (getConfig().getBoolean("allow-metrics")) {
			try {
				Metrics metrics = new Metrics(this);
				metrics.start();
			} catch (IOException e) {
			}
		} else {
			Bukkit.getServer().getConsoleSender()
					.sendMessage("[SignWarper] Set to 'true' allow-metrics in the config file to send metrics online (optional)");
		}
	}

	public void onDisable() {
		instance = null;
	}
}
