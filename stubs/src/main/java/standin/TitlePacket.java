/* Stand-in for the Minecraft server: what the title packets of every version share. */
package standin;

import org.bukkit.entity.Player;

public class TitlePacket {
	private final String action;
	private final String text;

	protected TitlePacket(String action, String text) {
		this.action = action;
		this.text = text;
	}

	/** A title or subtitle shows its text to the player; the timings show nothing. */
	public void showTo(Player player) {
		if (text != null) {
			((StandInPlayer) player).show(action.toLowerCase() + ": " + text);
		}
	}
}
