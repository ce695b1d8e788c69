/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), GOLD('6'), BLUE('9'), AQUA('b'), LIGHT_PURPLE('d'), YELLOW('e'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	/** Removes every colour and format code. */
	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)\u00A7[0-9A-FK-OR]", "");
	}
}
