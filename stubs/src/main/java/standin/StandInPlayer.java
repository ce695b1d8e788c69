/* Stand-in for the Minecraft server: an online player, who shows on the console what it is sent. */
package standin;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/** The server makes its players CraftPlayers of its version, which extend this. */
public class StandInPlayer implements Player {
	String name;
	Set<String> permissions;
	Location location;
	PrintStream out;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	@Override
	public void sendMessage(String message) {
		show(message);
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public boolean teleport(Location to) {
		location = to;
		showPlace();
		return true;
	}

	@Override
	public void sendTitle(String title, String subtitle) {
		show("title: " + title);
		show("subtitle: " + subtitle);
	}

	@Override
	public void playSound(Location at, Sound sound, float volume, float pitch) {
		show("sound: " + sound);
	}

	void showPlace() {
		show("at " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ() + " "
				+ location.getYaw() + " " + location.getPitch());
	}

	public void show(String text) {
		out.println("[" + name + "] " + text);
	}
}
