/*
 * Supplies tab completions for /sw and /signwarper. It offers subcommands for the first argument,
 * warp names from the "warplist" file for the second, and online player names for the third after
 * go or warp. Every call fills and returns the one static list tabComplete, which each
 * argument-count branch clears at its start. Players need one of three permissions to get
 * suggestions; the console gets a list without setwarp.
 */
package me.dordaro.signwarper;

import java.util.ArrayList;
import java.util.List;

import me.dordaro.signwarper.files.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class TabCompletation implements TabCompleter {
	
	FileConfiguration wlist = FileManager.getConfigFile("warplist").getConfig();
	static List<String> tabComplete = new ArrayList<String>();
	private boolean isPlayer = false;
	
	/**
	 * Fills the list for a player whose first argument starts with none of the handled letters;
	 * the console variant below differs only by leaving out setwarp.
	 */
	public List<String> sendTabOnSW(List<String> longList) {
		longList.add("warp");
		longList.add("setwarp");
		longList.add("list");
		longList.add("delwarp");
		longList.add("reload");
		longList.add("alias");
		return longList;
	}
	public List<String> sendTabOnSW_console(List<String> longList) {
		longList.add("warp");
		longList.add("list");
		longList.add("delwarp");
		longList.add("reload");
		longList.add("alias");
		return longList;
	}
	
	/**
	 * Adds each warp from the file once, skipping names already in the list.
	 */
	public List<String> sendWarpList(List<String> longList) {
		for (String warp : wlist.getStringList("warplist")) {
			if (longList.contains(warp)) continue;
			longList.add(warp);
		}
		return longList;
	}
	

	@SuppressWarnings({ "deprecation", "unchecked" })
	public List<String> onTabComplete(CommandSender sender, Command command, String cmd, String[] args) {

		if (cmd.equalsIgnoreCase("sw") || cmd.equalsIgnoreCase("signwarper")) {
			isPlayer = false;
			if (sender instanceof Player) {isPlayer = true;}
			
			// A player with none of signwarper.signwarper, sw.signwarper or sw.sw gets null
			// instead of suggestions; the console skips this check.
			if (isPlayer) {if (
					((!((Player) sender).hasPermission("signwarper.signwarper")) &&
					(!((Player) sender).hasPermission("sw.signwarper")))
					&&
					(!((Player) sender).hasPermission("sw.sw"))) {return null;}}
			
			if (args.length == 1) {
				tabComplete.clear();
				
				// Only the first letter is tested, in this order, so "wx" still suggests "warp".
				// An empty argument matches none of the letters and falls through to the full
				// list.
				if (args[0].startsWith("g")) {
					tabComplete.add("go");
					return tabComplete;
				}
				if (args[0].startsWith("w")) {
					tabComplete.add("warp");
					return tabComplete;
				}
				// For the console an "s" matches no branch here or below, so it gets the full
				// console list instead.
				if (args[0].startsWith("s")) {
					if (sender instanceof Player) {
						tabComplete.add("setwarp");
						return tabComplete;
					}
				}
				if (args[0].startsWith("l")) {
					tabComplete.add("list");
					return tabComplete;
				}
				if (args[0].startsWith("d")) {
					tabComplete.add("delwarp");
					return tabComplete;
				}
				if (args[0].startsWith("a")) {
					tabComplete.add("alias");
					return tabComplete;
				}
				if (args[0].startsWith("r")) {
					tabComplete.add("reload");
					return tabComplete;
				}
				if (isPlayer) {
					sendTabOnSW(tabComplete);
				} else {
					sendTabOnSW_console(tabComplete);
				}
				return tabComplete;
			/**
			 * Here starts the section of commands that receive two args:
			 * */
			} else if (args.length == 2) {
				tabComplete.clear();
				
				// go/warp and delwarp/delete complete warp names the same way. The prefix match is
				// case-sensitive, so "Sp" misses a stored "spawn".
				if (args[0].equalsIgnoreCase("go") || args[0].equalsIgnoreCase("warp")) {
					if (args[1].length() == 0) {
						sendWarpList(tabComplete);
						return tabComplete;
					} else if (args[1].length() >= 1) {
						for (String warp : wlist.getStringList("warplist")) {
							if (tabComplete.contains(warp)) continue;
							if (warp.startsWith(args[1])) {
								tabComplete.add(warp);
							}
						}
						return tabComplete;
					}
				} else if (args[0].equalsIgnoreCase("delwarp") || args[0].equalsIgnoreCase("delete")) {
					if (args[1].length() == 0) {
						sendWarpList(tabComplete);
						return tabComplete;
					} else if (args[1].length() >= 1) {
						for (String warp : wlist.getStringList("warplist")) {
							if (tabComplete.contains(warp)) continue;
							if (warp.startsWith(args[1])) {
								tabComplete.add(warp);
							}
						}
						return tabComplete;
					}
				}
			/**
			 * Here starts the section of commands that receive three args:
			 * */
			} else if (args.length == 3) {
				tabComplete.clear();
				
				// sw go <warp> <player>: complete online player names
				if (args[0].equalsIgnoreCase("go") || args[0].equalsIgnoreCase("warp")) {
					// Player names match case-insensitively, so "bu" finds "Builder42"; an empty
					// argument lists everyone online.
					for (Player online : Bukkit.getServer().getOnlinePlayers()) {
						if (args[2].length() == 0) {
							tabComplete.add(online.getName());
						} else if (args[2].length() >= 1) {
							if (online.getName().toLowerCase().startsWith(args[2].toLowerCase())) {
								tabComplete.add(online.getName());
							}
						}
					}
					return tabComplete;
				}
			}
		
			// With two or three args and an unmatched subcommand, the list was cleared above, so
			// it comes back empty.
			return tabComplete;
		}
		// Any other command label gets null.
		return null;
	}

}
