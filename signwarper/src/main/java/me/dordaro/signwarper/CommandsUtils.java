/*
 * Handles the /signwarper and /sw commands: saving the sender's position as a named warp, deleting
 * warps, teleporting a player to a warp, listing warps, showing help and aliases, and reloading
 * the main config. Warps live in two shared configuration objects: one holds each warp's world,
 * coordinates, yaw and pitch under "warps.<name>", and the other holds a string list of the names
 * under "warplist". Setting and deleting a warp edit both objects and save both files. Player
 * paths check a permission in its "signwarper." or "sw." form, then the argument count; console
 * paths skip permissions. After a teleport, a title or a chat notice is chosen from the server
 * version string and a flag in the main plugin config.
 */
package me.dordaro.signwarper;

import java.util.ArrayList;
import java.util.List;

import me.dordaro.signwarper.files.FileManager;

import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * The list helpers are static and read the static warplist, so other code can call them without an
 * executor instance.
 */
public class CommandsUtils implements CommandExecutor {
	
	/**
	 * Both warp files are fetched once: the list when the class is first used, the warps when this
	 * executor is built. Every later read and write goes through these two objects, and the reload
	 * subcommand never reassigns them.
	 */
	FileConfiguration config = FileManager.getConfigFile("warps").getConfig();
	static FileConfiguration warplist = FileManager.getConfigFile("warplist").getConfig();
	/**
	 * The Main instance taken when the executor is built; it is read for the title flag and used
	 * by the reload subcommand.
	 */
	Main main = Main.getInstance();	
	

	
/**
 * Sends the warp count and the comma-joined names when the player holds either list permission.
 * Otherwise it sends the no-permission text only if errorMex is true, so hint calls pass false and
 * stay silent.
 */
public static void showWarpList(Player p, boolean errorMex) {
		if(p.hasPermission("signwarper.list") || p.hasPermission("sw.list")) {
			StringBuilder sb = new StringBuilder();
			// The size is read from the same key that the loop reads, so the count and the printed
			// names agree.
			int cont = warplist.getStringList("warplist").size();
			sb.append("§9Warps (" + cont + ") : §b");
		 for(String warp : warplist.getStringList("warplist")) {
			 sb.append(warp + ", ");		 
		 }
		 // Cuts the trailing ", ": with spawn and shop the text ends in "spawn, shop, " and
		 // becomes "spawn, shop." With no warps there is no separator, so the two characters cut
		 // are the colour code, leaving "§9Warps (0) : ." as the output.
		 sb.setLength(sb.length()-2);
		 sb.append(".");   
		 p.sendMessage(sb.toString());
        } else {
        	if(errorMex) p.sendMessage(Messages.nopex);
        }
    }

/**
 * Builds the same text as showWarpList but with no permission check, for the console or any other
 * sender.
 */
public static void showWarpListToConsole(CommandSender sender) {
	StringBuilder sb = new StringBuilder();
	int cont = warplist.getStringList("warplist").size();
	sb.append("§9Warps (" + cont + ") : §b");
 for(String warp : warplist.getStringList("warplist")) {
	 sb.append(warp + ", ");		 
 }
 sb.setLength(sb.length()-2);
 sb.append(".");   
 sender.sendMessage(sb.toString());
}

/**
 * Plays the enderman teleport sound to the player where it stands. The sound was renamed in 1.9.
 */
public static void playTeleportSound(Player p) {
	// Sound.valueOf throws IllegalArgumentException when the chosen name is not a constant of the
	// running server's Sound enum. Volume and pitch are both 1.
	p.playSound(p.getLocation(), Sound.valueOf(Messages.mcversion.startsWith("1.8") ? "ENDERMAN_TELEPORT" : "ENTITY_ENDERMEN_TELEPORT"), 1, 1);
}

/**
 * Every return in this method passes true, so Bukkit never prints the command's usage text, even
 * on bad input.
 */
@Override
public boolean onCommand(CommandSender sender, Command command, String cmd, String args[]) {
	
	// Only the labels signwarper and sw are handled; any other label skips straight to the final
	// return.
	if ((cmd.equalsIgnoreCase("signwarper")) || (cmd.equalsIgnoreCase("sw"))){
			
		// A bare command shows help. The console gets its own list without setwarp, because that
		// subcommand needs a position.
		if(args.length == 0) {
			if(!(sender instanceof Player)) { 
				sender.sendMessage(ChatColor.GOLD + "SignWarper>" + ChatColor.YELLOW + " Version " + ChatColor.BOLD + Messages.SWversion);
				sender.sendMessage(ChatColor.GOLD + "*---- SignWarper Console Commands ----*");
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "You can use §c/sw §das alias of §c/signwarper");
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "You can see all aliases by typing /sw alias");
				sender.sendMessage(ChatColor.GOLD + "/sw delwarp <WarpName>§e: Delete a Warp");
				sender.sendMessage(ChatColor.GOLD + "/sw warp <WarpName> <PlayerName>§e: Teleport a player somewhere");
				sender.sendMessage(ChatColor.GOLD + "/sw list§e: Show all warps");
				sender.sendMessage(ChatColor.GOLD + "/sw reload§e: Reload configuration files");
				return true;
			}
			// The cast cannot fail here because non-players returned above.
			Player p = (Player)sender;
			if(p.hasPermission("signwarper.signwarper") || p.hasPermission("sw.signwarper") || p.hasPermission("sw.sw")) {
				sender.sendMessage(ChatColor.GOLD + "SignWarper>" + ChatColor.YELLOW + " Version " + ChatColor.BOLD + Messages.SWversion);
				sender.sendMessage(ChatColor.GOLD + "*---- SignWarper Staff Commands ----*");
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "You can use §c/sw §das alias of §c/signwarper");
				sender.sendMessage(ChatColor.LIGHT_PURPLE + "You can see all aliases by typing §c/sw alias");
				sender.sendMessage(ChatColor.GOLD + "/sw setwarp <WarpName>§e: Set or modify a Warp");
				sender.sendMessage(ChatColor.GOLD + "/sw delwarp <WarpName>§e: Delete a Warp");
				sender.sendMessage(ChatColor.GOLD + "/sw warp <WarpName> [PlayerName]§e: Go to a Warp");
				sender.sendMessage(ChatColor.GOLD + "/sw list§e: Show all warps");
				sender.sendMessage(ChatColor.GOLD + "/sw reload§e: Reload configuration files");
				return true;
			}
			// Players without any of the three help nodes see only the version line.
			sender.sendMessage(ChatColor.GOLD + "SignWarper>" + ChatColor.YELLOW + " Version " + ChatColor.BOLD + Messages.SWversion);
			return true;
		}
		// This test always holds when reached, since the zero-argument case returned above.
		if(args.length >= 1) {
			
			// SETWARP
			if (args[0].equalsIgnoreCase("setwarp") || args[0].equalsIgnoreCase("set")) {
      		   // The warp position comes from the sender's location, so only players can set
      		   // warps.
      		   if(!(sender instanceof Player)) {
      			 sender.sendMessage(Messages.prefix + "You must be a player to perform this command");
      			 return true;
      		 }
				 Player p = (Player)sender;
      		 
      		 // HAS PERMISSION?
      		 if(!p.hasPermission("signwarper.setwarp") && !p.hasPermission("sw.setwarp")) {
      			 sender.sendMessage(Messages.nopex);
      			 return true;
      		 } 
      		 if(args.length == 1) {
      			 sender.sendMessage(Messages.prefix + "Specify a name");
      			 return true;
      		 }
      		 
      		 // The name is lowercased, so "Spawn" and "spawn" are the same warp, while the reply
      		 // echoes the name as typed. Arguments after the name are ignored, and an existing
      		 // warp's six values are overwritten.
      		 String w = args[1].toLowerCase();
      		 Location loc = p.getLocation();
      		 // The world is stored by name and looked up again by that name on each teleport.
      		 config.set("warps." + w + ".world", loc.getWorld().getName());
      		 config.set("warps." + w + ".x", loc.getX());
      		 config.set("warps." + w + ".y", loc.getY());
      		 config.set("warps." + w + ".z", loc.getZ());
      		 config.set("warps." + w + ".yaw", loc.getYaw());
  			 config.set("warps." + w + ".pitch", loc.getPitch());

      		// WARPLIST
      		 if (!warplist.isSet("warplist")) {
      	  			List<String> warps = new ArrayList<String>();
      	  			warplist.set("warplist", warps);
      	  		}
      		 // The name is added only when it is absent, so moving an existing warp does not
      		 // duplicate it in the list.
      		 if(!warplist.getStringList("warplist").contains(w))   {    		 
      		 // The edited list is written back with set, so the file only changes on save.
      		 List<String> warps = warplist.getStringList("warplist");
      		 warps.add(w);
      		 warplist.set("warplist", warps);
      		 }
      		 // Both files are saved after both objects are edited; the warp data and the name list
      		 // are written together.
      		 FileManager.getConfigFile("warps").save();
      		 FileManager.getConfigFile("warplist").save();
      		 sender.sendMessage(Messages.prefix + "Warp " + args[1] + " set");
      		 
      		 } else {
      		// DELWARP
	      	if(args[0].equalsIgnoreCase("delwarp") || args[0].equalsIgnoreCase("delete")) {
	      		 // The console delete path has no permission check.
	      		 if(!(sender instanceof Player)) {
	      			 if(args.length == 1) {
		      			 sender.sendMessage(Messages.prefix + "Specify a warp");
		      			 showWarpListToConsole(sender);
		      			 return true;
		      		 }
		      		 // Extra arguments are rejected here, unlike in setwarp.
		      		 if(args.length > 2) {
		      			 sender.sendMessage(Messages.prefix + "Correct usage: /delwarp <WarpName>");  
		      			 return true;
		      		 } if(config.getConfigurationSection("warps." + args[1].toLowerCase()) != null) {
		      			 String deleting = args[1].toLowerCase();
		      			 // Setting the section to null drops the warp's coordinates, yaw, pitch
		      			 // and world in one step.
		      			 config.set("warps." + deleting, null);
		      			 // WARPLIST
		      			if (!warplist.isSet("warplist")) {
		      	  			List<String> warps = new ArrayList<String>();
		      	  			warplist.set("warplist", warps);
		      	  		}
		          		 List<String> warps = warplist.getStringList("warplist");
		          		 // List.remove(Object) removes the first matching name and leaves the list
		          		 // unchanged when the name is missing.
		          		 warps.remove(deleting);
		          		 warplist.set("warplist", warps);
		          		 FileManager.getConfigFile("warps").save();
		          		 FileManager.getConfigFile("warplist").save();
		          		 sender.sendMessage(Messages.prefix + "Warp " + args[1] + " deleted successfully");
		      		 } else {
		      		 sender.sendMessage(Messages.prefix + "The warp " + args[1] + " doesn't exist");
		      		 showWarpListToConsole(sender);
		      		 }
	      		 } else {
	      		 // The player delete path mirrors the console one, but it checks permission first
	      		 // and shows the list through the permission-aware helper.
	      		 Player p = (Player)sender;
	      	    	 if(!p.hasPermission("signwarper.delwarp") && !p.hasPermission("sw.delwarp")) {
	      	    		 p.sendMessage(Messages.nopex);
	      	    		 return true;
	      	    	 }
	      	    	 if(args.length == 1) {
	      	    		 p.sendMessage(Messages.prefix + "Specify a warp");
	      	    		 showWarpList(p, false);
	      	    		 return true;
	      	    	 }
	      	    	 if(args.length > 2) {
	      	    		 p.sendMessage(Messages.prefix + "Correct usage: /signwarper delwarp <WarpName>");
	  	      			 return true;
	      	    	 }
	      	    	 String wa = args[1].toLowerCase();
	      	    	if(config.getConfigurationSection("warps." + wa) != null) {
		      			 config.set("warps." + wa, null);
		      			 // This path saves the warps file before editing the list; the console
		      			 // path saves both files at the end.
		      			 FileManager.getConfigFile("warps").save();
		      			// WARPLIST
		      			if (!warplist.isSet("warplist")) {
		      	  			List<String> warps = new ArrayList<String>();
		      	  			warplist.set("warplist", warps);
		      	  		}
		          		 List<String> warps = warplist.getStringList("warplist");
		          		 warps.remove(wa);
		          		 warplist.set("warplist", warps);
		          		 FileManager.getConfigFile("warplist").save();
		          		 p.sendMessage(Messages.prefix + "Warp " + args[1] + " deleted successfully");
		      		 } else  {
		      			 p.sendMessage(Messages.prefix + "The warp " + args[1] + " doesn't exist");
	      	    		 showWarpList(p, false);
	  	    		 	}
	      		 }
	      	} else {
	      		 // WARP (GOTO)
	      		 if (args[0].equalsIgnoreCase("warp") || args[0].equalsIgnoreCase("go")) {
	      			 // The console must give exactly three arguments (subcommand, warp, player),
	      			 // since it has no position of its own to teleport.
	      			 if(!(sender instanceof Player)) {
	      				 if(args.length != 3) {
				      			 sender.sendMessage(Messages.prefix + "Correct usage: /warp <WarpName> <Player€Name>");  
				      			 showWarpListToConsole(sender);
				      			 return true;
				      		 }
	      				// The warp is checked before the player is looked up, so an unknown warp
	      				// is reported even when the player name is also wrong.
	      				if(config.contains("warps." + args[1].toLowerCase())) {
	      					// getPlayer returns null when no online player matches the given name.
	      					Player t = Bukkit.getServer().getPlayer(args[2]);
	    		      		if(t == null) {
	    		      			sender.sendMessage(Messages.prefix + "This player doesn't exist");
	    		      			return true;
	    		      		}
	      				String wa = args[1].toLowerCase();
	      				// The world is resolved by the saved name on each use. Coordinates are
	      				// read as doubles and missing numeric keys read as 0.
	      				World w = Bukkit.getServer().getWorld(config.getString("warps." + wa + ".world"));
    		 			double x = config.getDouble("warps." + wa + ".x");
    		 			double y = config.getDouble("warps." + wa + ".y");
    		 			double z = config.getDouble("warps." + wa + ".z");
	      				// Warps without both yaw and pitch keys use the four-argument Location,
	      				// whose yaw and pitch are 0.
	      				if(config.get("warps." + wa + ".yaw") != null && config.get("warps." + wa + ".pitch") != null) {
	    		      	// Yaw and pitch are saved as floats and read back with their fraction.
	    		      	float yaw = (float) config.getDouble("warps." + wa + ".yaw");
	    			 	float pitch = (float) config.getDouble("warps." + wa + ".pitch");
    		      	t.teleport(new Location(w, x, y, z, yaw, pitch));
		      		} else {
		      			t.teleport(new Location(w, x, y, z));
		      		}
    		      	
		      	// The title flag is read from the main config on each teleport rather than cached
		      	// in this class.
		      	if(main.getConfig().getBoolean("send-title-on-teleport-by-command")) {
		      		// Titles are sent only for version strings starting with 1.8, 1.9, 1.10 or
		      		// 1.11, each through its own helper. Any other version, or the flag being off,
		      		// sends a chat line instead.
		      		if(Messages.mcversion.startsWith("1.8")) {
		      		Title8.sendTitle(t, PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9" + args[1], 10, 40, 20);
		      		Title8.sendTitle(t, PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§bforced by Console" , 10, 40, 20);
		      		} else if(Messages.mcversion.startsWith("1.9")) {
			      		Title9.sendTitle(t, net.minecraft.server.v1_9_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9" + args[1], 10, 40, 20);
			      		Title9.sendTitle(t, net.minecraft.server.v1_9_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§bforced by Console" , 10, 40, 20);
	      			} else if(Messages.mcversion.startsWith("1.10")) {
	      				Title10.sendTitle(t, net.minecraft.server.v1_10_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9" + args[1], 10, 40, 20);
	      				Title10.sendTitle(t, net.minecraft.server.v1_10_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§bforced by Console" , 10, 40, 20);
	      			} else if(Messages.mcversion.startsWith("1.11")) {
	      				Title11.sendTitle(t, net.minecraft.server.v1_11_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9" + args[1], 10, 40, 20);
	      				Title11.sendTitle(t, net.minecraft.server.v1_11_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§bforced by Console" , 10, 40, 20);
	      			} else {
	      				t.sendMessage(Messages.prefix + "You were teleported to §9" + args[1] + " §bby Console");
	      			}
      		} else {
      			t.sendMessage(Messages.prefix + "You were teleported to §9" + args[1] + " §bby Console");
      		}
    		// The console's confirmation uses the target's real name, not the argument as typed.
    		sender.sendMessage(Messages.prefix + t.getName() + " teleported to §9" + args[1]);
	      			 } else {
    		 				sender.sendMessage(Messages.prefix + "This warp doesn't exist");
    		 				showWarpListToConsole(sender);
	      			 }
	      			return true;
	      		} else {
	      			
	      			 // The cast cannot fail because the console returned at the end of the branch
	      			 // above.
	      			 Player p = (Player)sender;
		      			

		    		 	 
		      			 // Holders of warp.others take this branch for both self and other
		      			 // teleports, so they do not also need the plain warp node.
		      			 if(p.hasPermission("signwarper.warp.others") || p.hasPermission("sw.warp.others")) {
		      				 if(args.length == 1)  {
		      					 sender.sendMessage(Messages.prefix + "Specify a warp"); // WARP NAME
		      					 showWarpList(p, false);
		    		    		 return true;
		      				 }
		 					// Up to three arguments are accepted: two teleports the sender, three
		 					// teleports a named player.
		 					if(args.length > 3) {
			    		    	sender.sendMessage(Messages.prefix + "Correct usage: /warp <WarpName> [PlayerName]");
			    		    	return true;
		    		    	}
		    		    	if(config.contains("warps." + args[1].toLowerCase())) {
		    		    		// Three arguments: teleport another online player, who is looked
		    		    		// up only after the warp is known to exist.
		    		    		if(args.length == 3) {
		    		    		Player t = Bukkit.getServer().getPlayer(args[2]);
		    		    		if(t == null) {
		    		    			sender.sendMessage(Messages.prefix + "This player doesn't exist");
		    		    			return true;
		    		    		}
		    		    	String wa = args[1].toLowerCase();
		    		    	World w = Bukkit.getServer().getWorld(config.getString("warps." + wa + ".world"));
		    		 		double x = config.getDouble("warps." + wa + ".x");
		    		 		double y = config.getDouble("warps." + wa + ".y");
		    		 		double z = config.getDouble("warps." + wa + ".z");
		    		 		if(config.get("warps." + wa + ".yaw") != null && config.get("warps." + wa + ".pitch") != null) {
		    		      	float yaw = (float) config.getDouble("warps." + wa + ".yaw");
		    			 	float pitch = (float) config.getDouble("warps." + wa + ".pitch");
		    		      	t.teleport(new Location(w, x, y, z, yaw, pitch));
		    		    	 } else {
		    		      			t.teleport(new Location(w, x, y, z));
		    		      	 		}
		    		      	// If t.getName() == p.getName() holds, the sender gets the
		    		      	// self-teleport notice and the method returns before the forced-by
		    		      	// notice and the confirmation.
		    		      	if(t.getName() == p.getName()) {
				      			if(main.getConfig().getBoolean("send-title-on-teleport-by-command")) {
				      			if(Messages.mcversion.startsWith("1.8")) {
				      				// For self teleports the title is fixed text and the warp name
				      				// appears in the subtitle.
				      				Title8.sendTitle(p, PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9", 10, 40, 20);
				      				Title8.sendTitle(p, PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
				      			} else if(Messages.mcversion.startsWith("1.9")) {
				      				Title9.sendTitle(p, net.minecraft.server.v1_9_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9", 10, 40, 20);
				      				Title9.sendTitle(p, net.minecraft.server.v1_9_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
				      			} else if(Messages.mcversion.startsWith("1.10")) {
				      				Title10.sendTitle(p, net.minecraft.server.v1_10_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9", 10, 40, 20);
				      				Title10.sendTitle(p, net.minecraft.server.v1_10_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
				      			} else if(Messages.mcversion.startsWith("1.11")) {
				      				Title11.sendTitle(p, net.minecraft.server.v1_11_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9", 10, 40, 20);
				      				Title11.sendTitle(p, net.minecraft.server.v1_11_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
				      			} else {
				      				p.sendMessage(Messages.prefix + "You were teleported to §9" + args[1]);
				      			}
				      			} else {
				      			p.sendMessage(Messages.prefix + "You were teleported to §9" + args[1]);
				      			}
		    		    		return true;
		    		      	}
		    		      	if(main.getConfig().getBoolean("send-title-on-teleport-by-command")) {
					      		if(Messages.mcversion.startsWith("1.8")) {
					      		// The target sees the warp in the title and the sender's name in
					      		// the subtitle.
					      		Title8.sendTitle(t, PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9" + args[1], 10, 40, 20);
					      		Title8.sendTitle(t, PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§bforced by " + p.getName() , 10, 40, 20);
					      		} else if(Messages.mcversion.startsWith("1.9")) {
						      		Title9.sendTitle(t, net.minecraft.server.v1_9_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9" + args[1], 10, 40, 20);
						      		Title9.sendTitle(t, net.minecraft.server.v1_9_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§bforced by " + p.getName() , 10, 40, 20);
				      			} else if(Messages.mcversion.startsWith("1.10")) {
				      				Title10.sendTitle(t, net.minecraft.server.v1_10_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9" + args[1], 10, 40, 20);
				      				Title10.sendTitle(t, net.minecraft.server.v1_10_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§bforced by " + p.getName() , 10, 40, 20);
				      			} else if(Messages.mcversion.startsWith("1.11")) {
				      				Title11.sendTitle(t, net.minecraft.server.v1_11_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9" + args[1], 10, 40, 20);
				      				Title11.sendTitle(t, net.minecraft.server.v1_11_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§bforced by " + p.getName() , 10, 40, 20);
				      			} else {
				      				t.sendMessage(Messages.prefix + "You were teleported to §9" + args[1] + " §bby " + p.getName());
				      			}
				      		} else {
				      			t.sendMessage(Messages.prefix + "You were teleported to §9" + args[1] + " §bby " + p.getName());
				      		}
		    		      	
		    		      	// The sender's confirmation is sent whatever form the target's notice
		    		      	// took.
		    		      	p.sendMessage(Messages.prefix + "You teleported " + t.getName() + " to §9" + args[1]); 
		    		    	} 
		    		    	// Two arguments: teleport the sender. This test is false after the
		    		    	// three-argument path, so only one teleport runs.
		    		    	if(args.length == 2) {
		    			 String wa = args[1].toLowerCase();
		    		 	 World w = Bukkit.getServer().getWorld(config.getString("warps." + wa + ".world"));
		    		 	 double x = config.getDouble("warps." + wa + ".x");
		    		 double y = config.getDouble("warps." + wa + ".y");
		    		 		double z = config.getDouble("warps." + wa + ".z");
		    		 
		    		 // Check for yaw & pitch coordinates and if present then tp the player or also using yaw & pitch
		    		if(config.get("warps." + wa + ".yaw") != null && config.get("warps." + wa + ".pitch") != null) {
		    		 float yaw = (float) config.getDouble("warps." + wa + ".yaw");
		    		 float pitch = (float) config.getDouble("warps." + wa + ".pitch");
		    		 p.teleport(new Location(w, x, y, z, yaw, pitch));
		    		} else {
		    			p.teleport(new Location(w, x, y, z));
		    		 }
	      			if(main.getConfig().getBoolean("send-title-on-teleport-by-command")) {
	      			if(Messages.mcversion.startsWith("1.8")) {
	 			      		Title8.sendTitle(p, PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9", 10, 40, 20);
	 			      		Title8.sendTitle(p, PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
	 			      		} else if(Messages.mcversion.startsWith("1.9")) {
	 				      		Title9.sendTitle(p, net.minecraft.server.v1_9_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9", 10, 40, 20);
	 				      		Title9.sendTitle(p, net.minecraft.server.v1_9_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
	 		      			} else if(Messages.mcversion.startsWith("1.10")) {
	 		      				Title10.sendTitle(p, net.minecraft.server.v1_10_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9", 10, 40, 20);
	 		      				Title10.sendTitle(p, net.minecraft.server.v1_10_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
	 		      			} else if(Messages.mcversion.startsWith("1.11")) {
	 		      				Title11.sendTitle(p, net.minecraft.server.v1_11_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9", 10, 40, 20);
	 		      				Title11.sendTitle(p, net.minecraft.server.v1_11_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
	 		      			} else {
	 		      				p.sendMessage(Messages.prefix + "You were teleported to §9" + args[1]);
	 		      			}
	 			      		} else {
	 			      			p.sendMessage(Messages.prefix + "You were teleported to §9" + args[1]);
	 			      		}
		    		 
		    		    	} 
		    		    	} else {
		    		    	 sender.sendMessage(Messages.prefix + "This warp doesn't exist");
		        		 	 // showWarpList is called with false, so a sender without the list
		        		 	 // nodes sees only the error line.
		        		 	 if(p.hasPermission("signwarper.list") || p.hasPermission("sw.list")) {
		    		    	 showWarpList(p, false);
		        		 	 }
		    		    	 }
		    			} else {
		    				
		    				
		    					
		    					// Without warp.others, a player needs the plain warp node and may
		    					// only teleport themselves.
		    					if(p.hasPermission("signwarper.warp") || p.hasPermission("sw.warp")) {
		    			
		    			if(args.length == 1) {
		    				 sender.sendMessage(Messages.prefix + "Specify a warp");
		    				 showWarpList(p, false);
		    				 return true;
		    			 }
		    			 
		    				// A player name here is rejected with a usage line, because naming
		    				// another player needs the others node.
		    				if(args.length > 2) {
		    					sender.sendMessage(Messages.prefix + "Correct usage: /warp <WarpName>");
		    					return true;
		    					}
		    				String wa = args[1].toLowerCase();
		    				// This branch uses contains, as the other warp paths do, while delete
		    				// tests for a configuration section.
		    				if(config.contains("warps." + wa)) {
		    			 World w = Bukkit.getServer().getWorld(config.getString("warps." + wa + ".world"));
		    			 double x = config.getDouble("warps." + wa + ".x");
		    			 double y = config.getDouble("warps." + wa + ".y");
		    			 double z = config.getDouble("warps." + wa + ".z");
		    			 
		    			// Check for yaw & pitch coordinates and if present then tp the player or also using yaw & pitch
		    			if(config.get("warps." + wa + ".yaw") != null && config.get("warps." + wa + ".pitch") != null) {
		    			float yaw = (float) config.getDouble("warps." + wa + ".yaw");
		    			float pitch = (float) config.getDouble("warps." + wa + ".pitch");
		    			p.teleport(new Location(w, x, y, z, yaw, pitch));
		    			} else {
		    				p.teleport(new Location(w, x, y, z));
		    				
		    			}
		    			if(main.getConfig().getBoolean("send-title-on-teleport-by-command")) {
		    			if(Messages.mcversion.startsWith("1.8")) {
		    			Title8.sendTitle(p, PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9", 10, 40, 20);
			      		Title8.sendTitle(p, PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
		    			} else if(Messages.mcversion.startsWith("1.9")) {
				      		Title9.sendTitle(p, net.minecraft.server.v1_9_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9", 10, 40, 20);
				      		Title9.sendTitle(p, net.minecraft.server.v1_9_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
		      			} else if(Messages.mcversion.startsWith("1.10")) {
		      				Title10.sendTitle(p, net.minecraft.server.v1_10_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9", 10, 40, 20);
		      				Title10.sendTitle(p, net.minecraft.server.v1_10_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
		      			} else if(Messages.mcversion.startsWith("1.11")) {
		      				Title11.sendTitle(p, net.minecraft.server.v1_11_R1.PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9", 10, 40, 20);
		      				Title11.sendTitle(p, net.minecraft.server.v1_11_R1.PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
		      			} else {
		      				p.sendMessage(Messages.prefix + "You were teleported to §9" + args[1]);
		      			}
			      		} else {
			      			p.sendMessage(Messages.prefix + "You were teleported to §9" + args[1]);
			      		}
		    					
					} else {
						// An unknown warp gets the error line and, for players with list
						// permission, the list of names.
						sender.sendMessage(Messages.prefix + "This warp doesn't exist");
						showWarpList(p, false);
    					return true;
					} 
				
		    					} else {
		    						// A player with neither warp node is told they lack
		    						// permission.
		    						p.sendMessage(Messages.nopex);
		    						return true;
		    					}}
		    				
		    	}
	      		// LIST
    } else {
    	// Players pass true, so a missing list permission is reported. The console gets the list
    	// with no check.
    	if (args[0].equalsIgnoreCase("list")) {
    		if(sender instanceof Player) {
    			Player p = (Player)sender;
    			showWarpList(p, true);
    		} else {
    			showWarpListToConsole(sender);
    		}
    		// ALIAS
    	} else {
    		// A player without any of the three help nodes gets no reply to alias at all.
    		if(args[0].equalsIgnoreCase("alias")) {
    			if(sender instanceof Player) {
    				if(!((Player)sender).hasPermission("signwarper.signwarper") && 
    						!((Player)sender).hasPermission("sw.sw") && 
    						!((Player)sender).hasPermission("sw.signwarper"))
    					return true;
    			}
    			
    			sender.sendMessage("§6*--- SignWarper Command Aliases ---*");
				sender.sendMessage("§e/signwarper §calias: §e/sw");
				sender.sendMessage("§e/sw warp §calias: §e/sw go §cand §e/sw warp");
				sender.sendMessage("§e/sw setwarp §calias: §e/sw set §cand §e/sw setwarp");
				sender.sendMessage("§e/sw delwarp §calias: §e/sw delete §cand §e/sw delwarp");
    		} else {
    	        // Any first argument not matched so far, other than reload, is unknown. Players
    	        // without a help node get no reply here.
    	        if (!args[0].equalsIgnoreCase("reload")) {
    	        	// Unknown command
    		       	if(!(sender instanceof Player)) {
    		       		sender.sendMessage(Messages.prefixErr + "Unknown command");
    		       		sender.sendMessage(ChatColor.GOLD + "*---- SignWarper Console Commands ----*");
    		   			sender.sendMessage(ChatColor.GOLD + "/sw delwarp <WarpName>§e: Delete a Warp");
    		   			sender.sendMessage(ChatColor.GOLD + "/sw warp <WarpName> <PlayerName>§e: Warp a player somewhere");
    		       		sender.sendMessage(ChatColor.GOLD + "/signwarper list§e: Show all warps");
    		       		sender.sendMessage(ChatColor.GOLD + "/signwarper reload§e: Reload configuration files");
    		       		sender.sendMessage(ChatColor.GOLD + "/signwarper alias§e: Show all commands aliases");
    		       	} else {
    		       		Player p = (Player)sender;
    		       		if(p.hasPermission("signwarper.signwarper") || p.hasPermission("sw.sw") || p.hasPermission("sw.signwarper")) {
    		       		sender.sendMessage(Messages.prefixErr + "Unknown command");
    		       		sender.sendMessage(ChatColor.GOLD + "*---- SignWarper Staff Commands ----*");
    		       		sender.sendMessage(ChatColor.GOLD + "/signwarper setwarp <WarpName>§e: Set a new Warp");
    		   			sender.sendMessage(ChatColor.GOLD + "/signwarper delwarp <WarpName>§e: Delete a Warp");
    		   			sender.sendMessage(ChatColor.GOLD + "/signwarper warp <WarpName> [PlayerName]§e: Go to a Warp");
    		       		sender.sendMessage(ChatColor.GOLD + "/signwarper list§e: Show all warps");
    		       		sender.sendMessage(ChatColor.GOLD + "/signwarper reload§e: Reload configuration files");
    		       		sender.sendMessage(ChatColor.GOLD + "/signwarper alias§e: Show all commands aliases");
    		       	} } return true;
    	    }
    	
    	// RELOAD
       	if ((args[0].equalsIgnoreCase("reload"))) {
    		// A player needs either reload node; the console path below needs none.
    		if((sender instanceof Player && (((Player)sender).hasPermission("signwarper.reload") || ((Player)sender).hasPermission("sw.reload")))) {
    			
    			try {
    				// main.reloadConfig is the only reload step here. The success text is sent
    				// only if it throws nothing, and any exception is turned into the error line.
    				main.reloadConfig();
        			sender.sendMessage(Messages.prefix + "Config file has been reloaded");
            	} catch (Exception e) {
            		sender.sendMessage(Messages.prefixErr + "ERROR - Couldn't reload config file");
            	}  	
        		return true;
    		} else {
        		// The console reload repeats the player's try block without a permission check.
        		if(!(sender instanceof Player)) {
        			try {
        				main.reloadConfig();
            			sender.sendMessage(Messages.prefix + "Config file has been reloaded");
                	} catch (Exception e) {
                		sender.sendMessage(Messages.prefixErr + "ERROR - Couldn't reload config file");
                	}  	
            		return true;
        		}
        		((Player)sender).sendMessage(Messages.nopex);
        		return true;
        	} 
       } 
    }}}}}}
	}
	// Reached after a subcommand that does not return inside its branch (setwarp, delwarp, list,
	// alias, player warp) and for unhandled labels, always with true.
	return true;
} 
}
