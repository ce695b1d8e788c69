/*
 * Handles the signwarper command (also reached through the sw label) for players and the console:
 * the first argument picks a subcommand that sets, deletes, lists or teleports to named warps,
 * shows help or aliases, or reloads settings. Warp coordinates live in the "warps" configuration
 * under warps.<name>, while the "warplist" configuration keeps a plain string list of names;
 * setwarp and delwarp update both and save both files. Each teleport path reads the stored
 * location, moves the target, notifies it by title or chat depending on a config flag and the
 * server version string, then plays a sound through CommandsUtils.
 */
package me.dordaro.signwarper;

import java.util.ArrayList;
import java.util.List;

import me.dordaro.signwarper.files.FileManager;

import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Every exit of onCommand returns true, so Bukkit never prints the plugin.yml usage text; all
 * usage and error feedback is sent here by hand.
 */
public class Commands implements CommandExecutor {

	/**
	 * Resolved once, when this executor is constructed; every subcommand afterwards reads and
	 * writes this same object, and the reload subcommand does not replace it.
	 */
	FileConfiguration config = FileManager.getConfigFile("warps").getConfig();
	/**
	 * Holds a single key, "warplist", whose string list mirrors the warp names stored under warps
	 * in the other configuration.
	 */
	FileConfiguration warplist = FileManager.getConfigFile("warplist").getConfig();
	/**
	 * Used for the plugin's main config, which holds the send-title-on-teleport-by-command flag,
	 * and for reloadConfig.
	 */
	Main main = Main.getInstance();

	/**
	 * Fills message templates by plain substring replacement in a fixed order: $warp, then
	 * $player, then $target. Because a later step sees the output of an earlier one, a warp name
	 * like "a$player" with player "x" turns "$player to $warp" into "x to ax". A null message
	 * throws on contains, and a null replacement throws in String.replace when its placeholder is
	 * present.
	 */
	public String changeParameter(String message, String warp, String player, String target) {
		if(message.contains("$")) {
			if(message.contains("$warp")) {
				message = message.replace("$warp", warp);
			}
			if(message.contains("$player")) {
				message = message.replace("$player", player);
			}
			if(message.contains("$target")) {
				message = message.replace("$target", target);
			}
			return message;
		}
		return message;
	}

	/**
	 * Narrower form of changeParameter used for the not-exist messages, where only the warp name
	 * is known.
	 */
	public String changeWarpParameter(String message, String warp) {
		if(message.contains("$warp")) {
			message = message.replace("$warp", warp);
			return message;
		}
		return message;
	}

	/* Commands */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {
		// cmd is the alias the sender typed, so both labels reach the same code; any other label
		// falls through to the final return true without output.
		if(cmd.equalsIgnoreCase("signwarper") || cmd.equalsIgnoreCase("sw")) {
			if(args.length == 0) {
				// The console gets its own help, which omits setwarp because that subcommand needs
				// a player location.
				if(!(sender instanceof Player)) {
					sender.sendMessage(ChatColor.GOLD + "SignWarper>" + ChatColor.YELLOW + " Version " + ChatColor.BOLD + Messages.SWversion);
					sender.sendMessage(ChatColor.GOLD + "*---- SignWarper Console Commands ----*");
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "You can use §c/sw §das alias of §c/signwarper");
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "You can see all aliases by typing /sw alias");
					sender.sendMessage(ChatColor.GOLD + "/sw delwarp <WarpName>§e: Delete a Warp");
					sender.sendMessage(ChatColor.GOLD + "/sw warp <WarpName> <PlayerName>§e: Teleport a player to a warp");
					sender.sendMessage(ChatColor.GOLD + "/sw list§e: Show all warps");
					sender.sendMessage(ChatColor.GOLD + "/sw reload§e: Reload configuration file");
					return true;
				}
				Player p = (Player) sender;
				// Any one of the three permission nodes unlocks the full staff list; other players
				// only see the version line.
				if(p.hasPermission("signwarper.signwarper") || p.hasPermission("sw.signwarper") || p.hasPermission("sw.sw")) {
					sender.sendMessage(ChatColor.GOLD + "SignWarper>" + ChatColor.YELLOW + " Version " + ChatColor.BOLD + Messages.SWversion);
					sender.sendMessage(ChatColor.GOLD + "*---- SignWarper Staff Commands ----*");
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "You can use §c/sw §das alias of §c/signwarper");
					sender.sendMessage(ChatColor.LIGHT_PURPLE + "You can see all aliases by typing §c/sw alias");
					sender.sendMessage(ChatColor.GOLD + "/sw setwarp <WarpName>§e: Set or modify a Warp");
					sender.sendMessage(ChatColor.GOLD + "/sw delwarp <WarpName>§e: Delete a Warp");
					sender.sendMessage(ChatColor.GOLD + "/sw warp <WarpName> [PlayerName]§e: Go to a Warp");
					sender.sendMessage(ChatColor.GOLD + "/sw list§e: Show all warps");
					sender.sendMessage(ChatColor.GOLD + "/sw reload§e: Reload configuration file");
				} else {
					sender.sendMessage(ChatColor.GOLD + "SignWarper>" + ChatColor.YELLOW + " Version " + ChatColor.BOLD + Messages.SWversion);
				}
				return true;
			}
			else if(args.length >= 1) {
				//setwarp
				if(args[0].equalsIgnoreCase("setwarp") || args[0].equalsIgnoreCase("set")) {
					// setwarp reads the sender's current location, so the console is rejected
					// before any permission check.
					if(!(sender instanceof Player)) {
						sender.sendMessage(Messages.prefix + "You must be a player to perform this command");
						return true;
					}
					Player p = (Player) sender;
					if(!p.hasPermission("signwarper.setwarp") && !p.hasPermission("sw.setwarp")) {
						Messages.sendNoPexMessage(p);
						return true;
					}
					if(args.length == 1) {
						sender.sendMessage(Messages.prefix + "Specify a name");
						return true;
					}
					// Names are stored lowercased, so "/sw set Spawn" writes under warps.spawn
					// while the reply at the end still echoes "Spawn". Bukkit treats '.' as a path
					// separator, so a name containing a dot lands in nested sections.
					String w = args[1].toLowerCase();
					Location loc = p.getLocation();
					// Setting an existing name overwrites its world, coordinates and rotation with
					// no prompt.
					config.set("warps." + w + ".world", loc.getWorld().getName());
					config.set("warps." + w + ".x", loc.getX());
					config.set("warps." + w + ".y", loc.getY());
					config.set("warps." + w + ".z", loc.getZ());
					config.set("warps." + w + ".yaw", loc.getYaw());
					config.set("warps." + w + ".pitch", loc.getPitch());

					// Seeds an empty list so the membership check below reads a real entry.
					if(!warplist.isSet("warplist")) {
						List<String> warps = new ArrayList<String>();
						warplist.set("warplist", warps);
					}
					// Appends the name only if it is absent, so re-setting an existing warp never
					// duplicates it in the list.
					if(!warplist.getStringList("warplist").contains(w)) {
						List<String> warps = warplist.getStringList("warplist");
						warps.add(w);
						warplist.set("warplist", warps);
					}

					// Both files are written to disk on every setwarp, even when only the
					// coordinates changed.
					FileManager.getConfigFile("warps").save();
					FileManager.getConfigFile("warplist").save();

					sender.sendMessage(Messages.prefix + "Warp " + args[1] + " set");
					return true;
				}
				//delwarp
				else if(args[0].equalsIgnoreCase("delwarp") || args[0].equalsIgnoreCase("delete")) {
					if(!(sender instanceof Player)) {
						// Console branch of delwarp: no name shows the warp list, more than one
						// extra argument shows usage, and otherwise the name is looked up.
						if(args.length == 1) {
							sender.sendMessage(Messages.prefix + "Specify a warp");
							CommandsUtils.showWarpListToConsole(sender);
							return true;
						}
						else if(args.length > 2) {
							sender.sendMessage(Messages.prefix + "Correct usage: /delwarp <WarpName>");
							return true;
						}
						else if(config.getConfigurationSection("warps." + args[1].toLowerCase()) != null) {
							String deleting = args[1].toLowerCase();
							// Setting the section to null removes it together with all its
							// coordinate keys.
							config.set("warps." + deleting, null);

							if(!warplist.isSet("warplist")) {
								List<String> warps = new ArrayList<String>();
								warplist.set("warplist", warps);
							}
							List<String> warps = warplist.getStringList("warplist");
							// List.remove deletes the first matching entry and is a no-op if the
							// name was never listed, so a list that drifted out of sync does not
							// stop the deletion.
							warps.remove(deleting);
							warplist.set("warplist", warps);

							FileManager.getConfigFile("warps").save();
							FileManager.getConfigFile("warplist").save();

							sender.sendMessage(Messages.prefix + "Warp " + args[1] + " deleted successfully");
							return true;
						}
						// Unknown name: reports it with the typed spelling and then lists what
						// exists.
						sender.sendMessage(changeWarpParameter(Messages.notExist, args[1]));
						CommandsUtils.showWarpListToConsole(sender);
						return true;
					}
					Player p = (Player) sender;
					// Players need one of the delwarp permission nodes before any argument checks
					// run.
					if(!p.hasPermission("signwarper.delwarp") && !p.hasPermission("sw.delwarp")) {
						Messages.sendNoPexMessage(p);
						return true;
					}
					if(args.length == 1) {
						sender.sendMessage(Messages.prefix + "Specify a warp");
						CommandsUtils.showWarpList(p, false);
						return true;
					}
					else if(args.length > 2) {
						sender.sendMessage(Messages.prefix + "Correct usage: /signwarper delwarp <WarpName>");
						return true;
					}
					String wa = args[1].toLowerCase();
					if(config.getConfigurationSection("warps." + wa) != null) {
						config.set("warps." + wa, null);
						// Unlike the console branch, the warps file is saved before warplist is
						// edited, so a failure while saving warplist still leaves the coordinates
						// deleted on disk.
						FileManager.getConfigFile("warps").save();

						if(!warplist.isSet("warplist")) {
							List<String> warps = new ArrayList<String>();
							warplist.set("warplist", warps);
						}
						List<String> warps = warplist.getStringList("warplist");
						warps.remove(wa);
						warplist.set("warplist", warps);
						FileManager.getConfigFile("warplist").save();

						p.sendMessage(Messages.prefix + "Warp " + args[1] + " deleted successfully");
						return true;
					}

					p.sendMessage(changeWarpParameter(Messages.notExist, args[1]));
					CommandsUtils.showWarpList(p, false);
					return true;
				}
				//go
				else if(args[0].equalsIgnoreCase("warp") || args[0].equalsIgnoreCase("go")) {
					if(!(sender instanceof Player)) {
						// The console has no location of its own, so it must name both a warp and
						// a target player: exactly three arguments.
						if(args.length != 3) {
							sender.sendMessage(Messages.prefix + "Correct usage: /warp <WarpName> <Player€Name>");
							CommandsUtils.showWarpListToConsole(sender);
							return true;
						}
						else if(config.contains("warps." + args[1].toLowerCase())) {
							// Looks up an online player by name; an offline player yields null and
							// is reported as not existing.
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
							// Entries without both yaw and pitch teleport with Bukkit's default
							// rotation of zero; when both are present the doubles are narrowed to
							// float.
							if(config.get("warps." + wa + ".yaw") != null && config.get("warps." + wa + ".pitch") != null) {
								float yaw = (float) config.getDouble("warps." + wa + ".yaw");
								float pitch = (float) config.getDouble("warps." + wa + ".pitch");
								t.teleport(new Location(w, x, y, z, yaw, pitch));
							} else {
								t.teleport(new Location(w, x, y, z));
							}
							//send messages
							if(main.getConfig().getBoolean("send-title-on-teleport-by-command")) {
								if(Messages.mcversion.startsWith("1.8")) {
									Title8.sendTitle(t, PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9" + args[1], 10, 40, 20);
									Title8.sendTitle(t, PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§bforced by Console", 10, 40, 20);
								}
								else if(Messages.mcversion.startsWith("1.9") || Messages.mcversion.startsWith("1.10") || Messages.mcversion.startsWith("1.11")) {
									// The console is passed as the $player value "Console" and the
									// target's name as $target.
									t.sendTitle(changeParameter(Messages.titleTeleportedByConsole, args[1], "Console",
											t.getName()), changeParameter(Messages.subtitleTeleportedByConsole, args[1], "Console", t.getName()));
								} else {
									t.sendMessage(Messages.prefix + changeParameter(Messages.messageTeleportedByConsole, args[1], "Console",
											t.getName()));
								}
							} else {
								t.sendMessage(Messages.prefix + changeParameter(Messages.messageTeleportedByConsole, args[1], "Console",
										t.getName()));
							}
							CommandsUtils.playTeleportSound(t);
							// Confirms to the console using the same template a player gets after
							// moving someone else.
							sender.sendMessage(Messages.prefix + changeParameter(Messages.messageTeleportedPlayerTo, args[1], "Console",
									t.getName()));
							return true;
						}
						sender.sendMessage(changeWarpParameter(Messages.notExist, args[1]));
						CommandsUtils.showWarpListToConsole(sender);
						return true;
					}
					Player p = (Player) sender;
					// Players without a warp.others node take this branch, which only allows
					// teleporting themselves and so accepts exactly one warp name.
					if(!p.hasPermission("signwarper.warp.others") && !p.hasPermission("sw.warp.others")) {
						if(!p.hasPermission("signwarper.warp") && !p.hasPermission("sw.warp")) {
							Messages.sendNoPexMessage(p);
							return true;
						}
						if(args.length == 1) {
							sender.sendMessage(Messages.prefix + "Specify a warp");
							CommandsUtils.showWarpList(p, false);
							return true;
						}
						else if(args.length > 2) {
							sender.sendMessage(Messages.prefix + "Correct usage: /warp <WarpName>");
							return true;
						}
						String wa = args[1].toLowerCase();
						if(config.contains("warps." + wa)) {
							World w = Bukkit.getServer().getWorld(config.getString("warps." + wa + ".world"));
							double x = config.getDouble("warps." + wa + ".x");
							double y = config.getDouble("warps." + wa + ".y");
							double z = config.getDouble("warps." + wa + ".z");
							if(config.get("warps." + wa + ".yaw") != null && config.get("warps." + wa + ".pitch") != null) {
								float yaw = (float) config.getDouble("warps." + wa + ".yaw");
								float pitch = (float) config.getDouble("warps." + wa + ".pitch");
								p.teleport(new Location(w, x, y, z, yaw, pitch));
							} else {
								p.teleport(new Location(w, x, y, z));
							}
							//send messages
							if(main.getConfig().getBoolean("send-title-on-teleport-by-command")) {
								// The version checks run in the reverse order of the console
								// branch, but the prefixes do not overlap, so each version takes
								// the same kind of output.
								if(Messages.mcversion.startsWith("1.9") || Messages.mcversion.startsWith("1.10") || Messages.mcversion.startsWith("1.11")) {
									p.sendTitle(changeParameter(Messages.titleTeleportedTo, args[1], p.getName(), p.getName()),
											changeParameter(Messages.subtitleTeleportedTo, args[1], p.getName(), p.getName()));
								} else if(Messages.mcversion.startsWith("1.8")) {
									Title8.sendTitle(p, PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to...", 10, 40, 20);
									Title8.sendTitle(p, PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
								} else {
									// Both $player and $target are the sender here, since the
									// sender moved only itself.
									p.sendMessage(Messages.prefix + changeParameter(Messages.messageTeleportedTo, args[1], p.getName(), p.getName()));
								}
							} else {
								p.sendMessage(Messages.prefix + changeParameter(Messages.messageTeleportedTo, args[1], p.getName(), p.getName()));
							}
							CommandsUtils.playTeleportSound(p);
							return true;
						}
						//does not exist
						sender.sendMessage(changeWarpParameter(Messages.notExist, args[1]));
						CommandsUtils.showWarpList(p, false);
						return true;
					}
					// With warp.others the optional third argument names the player to move; up to
					// three arguments are accepted.
					if(args.length == 1) {
						sender.sendMessage(Messages.prefix + "Specify a warp");
						CommandsUtils.showWarpList(p, false);
						return true;
					}
					else if(args.length > 3) {
						sender.sendMessage(Messages.prefix + "Correct usage: /warp <WarpName> [PlayerName]");
						return true;
					}
					//teleport a player
					if(config.contains("warps." + args[1].toLowerCase())) {
						if(args.length == 3) {
							Player t = Bukkit.getServer().getPlayer(args[2]);
							if(t == null) {
								//if not online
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
							//send messages
							//if player teleported himself
							if(t.getName() == p.getName()) {
								if(main.getConfig().getBoolean("send-title-on-teleport-by-command")) {
									if(Messages.mcversion.startsWith("1.9") || Messages.mcversion.startsWith("1.10") || Messages.mcversion.startsWith("1.11")) {
										t.sendTitle(changeParameter(Messages.titleTeleportedTo, args[1], p.getName(), t.getName()),
												changeParameter(Messages.subtitleTeleportedTo, args[1], p.getName(), t.getName()));
									} /* 1.8 && < 1.9*/
									else if(Messages.mcversion.startsWith("1.8")) {
										Title8.sendTitle(t, PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to...", 10, 40, 20);
										Title8.sendTitle(t, PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
									}
									else {
										t.sendMessage(Messages.prefix + changeParameter(Messages.messageTeleportedTo, args[1], p.getName(), t.getName()));
									}
								} else {
									t.sendMessage(Messages.prefix + changeParameter(Messages.messageTeleportedTo, args[1], p.getName(), t.getName()));
								}
								// The self-teleport path returns here without the extra
								// confirmation to the sender, since sender and target are the same
								// player.
								CommandsUtils.playTeleportSound(t);
								return true;
							}
							//if the player didn't teleport himself then:
							if(main.getConfig().getBoolean("send-title-on-teleport-by-command")) {
								if(Messages.mcversion.startsWith("1.9") || Messages.mcversion.startsWith("1.10") || Messages.mcversion.startsWith("1.11")) {
									t.sendTitle(changeParameter(Messages.titleTeleportedByPlayer, args[1], p.getName(), t.getName()),
											changeParameter(Messages.subtitleTeleportedByPlayer, args[1], p.getName(), t.getName()));
								} /* 1.8 && < 1.9*/
								else if(Messages.mcversion.startsWith("1.8")) {
									Title8.sendTitle(t, PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to... §9" + args[1], 10, 40, 20);
									Title8.sendTitle(t, PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§bforced by " + p.getName(), 10, 40, 20);
								}
								else {
									t.sendMessage(Messages.prefix + changeParameter(Messages.messageTeleportedByPlayer, args[1], p.getName(), t.getName()));
								}
							} else {
								t.sendMessage(Messages.prefix + changeParameter(Messages.messageTeleportedByPlayer, args[1], p.getName(), t.getName()));
							}
							CommandsUtils.playTeleportSound(t);
							// The sender gets a confirmation naming the warp and the moved player,
							// after the target's own notice and sound.
							p.sendMessage(Messages.prefix + changeParameter(Messages.messageTeleportedPlayerTo, args[1], 
									p.getName(), t.getName()));
							return true;
						}
						//just send message to the player only
						else if(args.length == 2) {
							// Two arguments with the others permission behave like the plain warp
							// branch: the sender moves itself.
							String wa = args[1].toLowerCase();
							World w = Bukkit.getServer().getWorld(config.getString("warps." + wa + ".world"));
							double x = config.getDouble("warps." + wa + ".x");
							double y = config.getDouble("warps." + wa + ".y");
							double z = config.getDouble("warps." + wa + ".z");
							if(config.get("warps." + wa + ".yaw") != null && config.get("warps." + wa + ".pitch") != null) {
								float yaw = (float) config.getDouble("warps." + wa + ".yaw");
								float pitch = (float) config.getDouble("warps." + wa + ".pitch");
								p.teleport(new Location(w, x, y, z, yaw, pitch));
							} else {
								p.teleport(new Location(w, x, y, z));
							}
							//send messages
							if(main.getConfig().getBoolean("send-title-on-teleport-by-command")) {
								if(Messages.mcversion.startsWith("1.9") || Messages.mcversion.startsWith("1.10") || Messages.mcversion.startsWith("1.11")) {
									p.sendTitle(changeParameter(Messages.titleTeleportedTo, args[1], p.getName(), p.getName()),
											changeParameter(Messages.subtitleTeleportedTo, args[1], p.getName(), p.getName()));
								} else if(Messages.mcversion.startsWith("1.8")) {
									Title8.sendTitle(p, PacketPlayOutTitle.EnumTitleAction.TITLE, "§bTeleporting to...", 10, 40, 20);
									Title8.sendTitle(p, PacketPlayOutTitle.EnumTitleAction.SUBTITLE, "§9" + args[1], 10, 40, 20);
								} else {
									p.sendMessage(Messages.prefix + changeParameter(Messages.messageTeleportedTo, args[1], p.getName(), p.getName()));
								}
							} else {
								p.sendMessage(Messages.prefix + changeParameter(Messages.messageTeleportedTo, args[1], p.getName(), p.getName()));
							}
							CommandsUtils.playTeleportSound(p);
							return true;
						}
						return true;
					}
					//does not exist
					sender.sendMessage(changeWarpParameter(Messages.notExist, args[1]));
					// Unlike the other not-exist paths, the warp list is shown only to players who
					// hold a list permission.
					if(p.hasPermission("signwarper.list") || p.hasPermission("sw.list")) {
						CommandsUtils.showWarpList(p, false);
					}
					return true;
				}
				//list
				else if(args[0].equalsIgnoreCase("list")) {
					if(sender instanceof Player) {
						// Players get the list with the second argument true, while the error
						// paths above pass false; the console uses a separate listing method.
						CommandsUtils.showWarpList((Player) sender, true);
					} else {
						CommandsUtils.showWarpListToConsole(sender);				
					}
					return true;
				}
				//alias
				else if(args[0].equalsIgnoreCase("alias")) {
					// Players lacking the staff permissions get no output at all; the console
					// always sees the aliases.
					if(sender instanceof Player && !((Player) sender).hasPermission("signwarper.signwarper") 
							&& !((Player) sender).hasPermission("sw.sw") && !((Player) sender).hasPermission("sw.signwarper")) {
						return true;
					}
					sender.sendMessage("§6*--- SignWarper Command Aliases ---*");
					sender.sendMessage("§e/signwarper §calias: §e/sw");
					sender.sendMessage("§e/sw warp §calias: §e/sw go §cand §e/sw warp");
					sender.sendMessage("§e/sw setwarp §calias: §e/sw set §cand §e/sw setwarp");
					sender.sendMessage("§e/sw delwarp §calias: §e/sw delete §cand §e/sw delwarp");
					sender.sendMessage("§e/sw reload §calias: §e/sw rl");
					return true;
				}
				//reload
				else if(args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {
					// Only player senders are permission-checked; the console can always reload.
					if(sender instanceof Player && !((Player) sender).hasPermission("signwarper.reload") && !((Player) sender).hasPermission("sw.reload")) {
						Messages.sendNoPexMessage((Player) sender);
						return true;
					}
					try {
						// The main config is reloaded before the messages, and the warps and
						// warplist objects held in the fields are left as they are.
						main.reloadConfig();
						Messages.loadMessages();
						sender.sendMessage(Messages.prefix + "Config file has been reloaded");
					} catch(Exception e) {
						sender.sendMessage(Messages.prefixErr + "ERROR - Couldn't reload config file");
						return true;
					}
				} else {
					//unknown command
					if(!(sender instanceof Player)) {
						sender.sendMessage(Messages.prefixErr + "Unknown command");
						sender.sendMessage(ChatColor.GOLD + "*---- SignWarper Console Commands ----*");
						sender.sendMessage(ChatColor.GOLD + "/sw delwarp <WarpName>§e: Delete a Warp");
						sender.sendMessage(ChatColor.GOLD + "/sw warp <WarpName> <PlayerName>§e: Warp a player somewhere");
						sender.sendMessage(ChatColor.GOLD + "/sw list§e: Show all warps");
						sender.sendMessage(ChatColor.GOLD + "/sw reload§e: Reload configuration files");
						sender.sendMessage(ChatColor.GOLD + "/sw alias§e: Show all commands aliases");
						return true;
					}
					Player p = (Player) sender;
					// Players without a staff permission get no reply to an unknown subcommand.
					if(p.hasPermission("signwarper.signwarper") || p.hasPermission("sw.sw") || p.hasPermission("sw.signwarper")) {
						sender.sendMessage(Messages.prefixErr + "Unknown command");
						sender.sendMessage(ChatColor.GOLD + "*---- SignWarper Staff Commands ----*");
						sender.sendMessage(ChatColor.GOLD + "/sw setwarp <WarpName>§e: Set a new Warp");
						sender.sendMessage(ChatColor.GOLD + "/sw delwarp <WarpName>§e: Delete a Warp");
						sender.sendMessage(ChatColor.GOLD + "/sw warp <WarpName> [PlayerName]§e: Go to a Warp");
						sender.sendMessage(ChatColor.GOLD + "/sw list§e: Show all warps");
						sender.sendMessage(ChatColor.GOLD + "/sw reload§e: Reload configuration files");
						sender.sendMessage(ChatColor.GOLD + "/sw alias§e: Show all commands aliases");
					}
					return true;
				}
			}
		}
		// Reached when the label is neither signwarper nor sw, and after a successful reload,
		// which does not return inside its own branch.
		return true;
	}

}
