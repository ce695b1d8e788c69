package me.dordaro.signwarper;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Messages {
	/**
	 * These fields are set on first use of the class. If that happens before onEnable has set the
	 * instance, getInstance() returns null and this line throws.
	 */
	public static String SWversion = Main.getInstance().getDescription().getVersion();
	public static String mcversion = Main.getBukkitVersion();
	public static String prefix = "§9SignWarper> §b";
	public static String prefixErr = "§4SignWarper> §c";
	public static String nopex = "§cSignWarper> §4Insufficient permissions";
	/**
	 * The templates below are read from config.yml by loadMessages. $warp is the warp as typed,
	 * $player the one who sent the command (or "Console") and $target the one teleported.
	 */
	public static String notExist;
	public static String titleTeleportedTo;
	public static String subtitleTeleportedTo;
	public static String messageTeleportedTo;
	public static String titleTeleportedByPlayer;
	public static String subtitleTeleportedByPlayer;
	public static String messageTeleportedByPlayer;
	public static String titleTeleportedByConsole;
	public static String subtitleTeleportedByConsole;
	public static String messageTeleportedByConsole;
	public static String messageTeleportedPlayerTo;

	/**
	 * Reads the prefix and the templates from the plugin config; onEnable and reload call it.
	 * notExist is sent without a prefix, so it carries its own.
	 */
	public static void loadMessages() {
		FileConfiguration config = Main.getInstance().getConfig();
		prefix = config.getString("messages.prefix");
		notExist = prefix + config.getString("messages.not-exist");
		titleTeleportedTo = config.getString("messages.title-teleported-to");
		subtitleTeleportedTo = config.getString("messages.subtitle-teleported-to");
		messageTeleportedTo = config.getString("messages.message-teleported-to");
		titleTeleportedByPlayer = config.getString("messages.title-teleported-by-player");
		subtitleTeleportedByPlayer = config.getString("messages.subtitle-teleported-by-player");
		messageTeleportedByPlayer = config.getString("messages.message-teleported-by-player");
		titleTeleportedByConsole = config.getString("messages.title-teleported-by-console");
		subtitleTeleportedByConsole = config.getString("messages.subtitle-teleported-by-console");
		messageTeleportedByConsole = config.getString("messages.message-teleported-by-console");
		messageTeleportedPlayerTo = config.getString("messages.message-teleported-player-to");
	}

	public static void sendNoPexMessage(Player p) {
		p.sendMessage(nopex);
	}
}
