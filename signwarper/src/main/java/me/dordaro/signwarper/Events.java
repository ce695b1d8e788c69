package me.dordaro.signwarper;

import me.dordaro.signwarper.files.FileManager;

import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Events implements Listener {
	
	/**
	 * Both configs are taken when Events is constructed, so FileManager.initFiles must already
	 * have run; Main calls it before it registers the listener.
	 */
	FileConfiguration list = FileManager.getConfigFile("warplist").getConfig();
	FileConfiguration warps = FileManager.getConfigFile("warps").getConfig();
	/**
	 * Read at construction, so Main's instance must already be set.
	 */
	Main m = Main.getInstance();

	/**
	 * Turns each & into the section sign Minecraft uses for color codes, so "&cHi" becomes "§cHi";
	 * a string without & comes back unchanged.
	 */
	public String setColors(String s) {
		if (s.contains("&")) {
			return s.replace("&", "§");
		}
		return s;
	}

	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		Player p = e.getPlayer();

		// A player with neither permission gets no message, and the sign keeps its typed text, so
		// it never becomes a warp sign.
		if (!p.hasPermission("signwarper.createsign") && !p.hasPermission("sw.createsign")) {
			return;
		}
		if (e.getLine(0).equalsIgnoreCase("warp")) {
			String warp = e.getLine(1);
			String line3 = e.getLine(2);
			String line4 = e.getLine(3);

			e.setLine(0, ChatColor.DARK_AQUA + " > Warp < ");
			e.setLine(1, ChatColor.BLUE + warp);
			e.setLine(2, ChatColor.AQUA + setColors(line3));
			e.setLine(3, ChatColor.AQUA + setColors(line4));
			p.sendMessage(Messages.prefix + "SignWarper set");
			return;
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		// Left clicks and clicks in the air end here, so the lines below always have a clicked
		// block.
		if (!e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		if (!(e.getClickedBlock().getState() instanceof Sign)) {
			return;
		}
		Sign sign = (Sign) e.getClickedBlock().getState();
		// The header must match what onSignChange writes, DARK_AQUA code included; a sign with " >
		// Warp < " typed by hand has no color code and is ignored.
		if (!sign.getLine(0).equalsIgnoreCase(ChatColor.DARK_AQUA + " > Warp < ")) {
			return;
		}
		Player p = e.getPlayer();
		String warpname = ChatColor.stripColor(sign.getLine(1).toLowerCase());

		// An empty warplist answers at once with the same error a name not found gets below.
		int size = list.getStringList("warplist").size();
		if (size == 0) {
			p.sendMessage(Messages.prefixErr + "This warp doesn't exist");
			return;
		}
		for (String w : list.getStringList("warplist")) {
			// The match is exact and case-sensitive against the stored entry; the first match
			// teleports and returns.
			if (w.equals(warpname)) {
				World world = Bukkit.getServer().getWorld(warps.getString("warps." + warpname + ".world"));
				// getDouble yields 0.0 for a missing coordinate.
				double x = warps.getDouble("warps." + warpname + ".x");
				double y = warps.getDouble("warps." + warpname + ".y");
				double z = warps.getDouble("warps." + warpname + ".z");
				// Yaw and pitch are optional. If either one is missing, the Location keeps its
				// default facing. They are read with their fraction.
				if ((warps.get("warps." + warpname + ".yaw") == null)
						|| (warps.get("warps." + warpname + ".pitch") == null)) {
					p.teleport(new Location(world, x, y, z));
				} else {
					float yaw = (float) warps.getDouble("warps." + warpname + ".yaw");
					float pitch = (float) warps.getDouble("warps." + warpname + ".pitch");
					p.teleport(new Location(world, x, y, z, yaw, pitch));
				}
				// The title class is chosen by the prefix of the Bukkit version string, so a
				// version starting with 1.9 uses Title9; any other version falls back to the chat
				// message.
				if (m.getConfig().getBoolean("send-title-on-teleport-by-sign")) {
					if (Messages.mcversion.startsWith("1.8")) {
						Title8.sendTitle(p, PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to...", 10, 40, 20);
						Title8.sendTitle(p, PacketPlayOutTitle.EnumTitleAction.SUBTITLE, sign.getLine(1), 10, 40, 20);
					} else if (Messages.mcversion.startsWith("1.9")) {
						Title9.sendTitle(p, net.minecraft.server.v1_9_R1.PacketPlayOutTitle.EnumTitleAction.TITLE,
								"§bTeleporting to...", 10, 40, 20);
						Title9.sendTitle(p, net.minecraft.server.v1_9_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE,
								sign.getLine(1), 10, 40, 20);
					} else if (Messages.mcversion.startsWith("1.10")) {
						Title10.sendTitle(p, net.minecraft.server.v1_10_R1.PacketPlayOutTitle.EnumTitleAction.TITLE,
								"§bTeleporting to...", 10, 40, 20);
						Title10.sendTitle(p, net.minecraft.server.v1_10_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE,
								sign.getLine(1), 10, 40, 20);
					} else if (Messages.mcversion.startsWith("1.11")) {
						Title11.sendTitle(p, net.minecraft.server.v1_11_R1.PacketPlayOutTitle.EnumTitleAction.TITLE,
								"§bTeleporting to...", 10, 40, 20);
						Title11.sendTitle(p, net.minecraft.server.v1_11_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE,
								sign.getLine(1), 10, 40, 20);
					} else {
						p.sendMessage(Messages.prefix + "You were teleported to " + sign.getLine(1));
					}
				} else {
					p.sendMessage(Messages.prefix + "You were teleported to " + sign.getLine(1));
				}
				return;
			}
		}
		// Reached when the list is not empty but no entry equals the name.
		p.sendMessage(Messages.prefixErr + "This warp doesn't exist");
	}

}
