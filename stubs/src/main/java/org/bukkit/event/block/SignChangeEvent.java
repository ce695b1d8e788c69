/* Stand-in for the Minecraft server (Bukkit API): only what the plug-in calls. */
package org.bukkit.event.block;

import org.bukkit.entity.Player;

/** A player wrote these four lines on a sign; what the listeners set is what the sign shows. */
public class SignChangeEvent {
	private final Player player;
	private final String[] lines;

	public SignChangeEvent(Player player, String[] lines) {
		this.player = player;
		this.lines = lines;
	}

	public Player getPlayer() {
		return player;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
