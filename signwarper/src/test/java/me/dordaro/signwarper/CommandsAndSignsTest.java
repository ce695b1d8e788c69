/*
 * Drives the plug-in end to end through a Console on a JUnit temporary folder: each test starts a
 * fresh console, joins three players with different permissions, then types commands, tab
 * requests, sign edits and clicks. It compares the returned output lines and the saved YAML files.
 * Every expected line starts with its receiver in brackets, so one assertion checks both who was
 * told and what. The tests share no state: the temporary folder is new for each test, so files
 * written by one test never reach another.
 */
package me.dordaro.signwarper;

import static java.util.Arrays.asList;
import static me.dordaro.signwarper.Console.STAFF;
import static me.dordaro.signwarper.Console.V111;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test for each thing the plug-in does, typed at the stand-in server's console. */
class CommandsAndSignsTest {
	/**
	 * Expected whenever a player without the needed permission runs set, delwarp, warp, list or
	 * reload; alias and unknown subcommands give such a player no output at all instead.
	 */
	static final String NOPEX = "§cSignWarper> §4Insufficient permissions";

	/**
	 * JUnit makes a new empty folder for each test, and the enable test relies on that emptiness
	 * when it expects both warp files to be written empty.
	 */
	@TempDir
	File plugins;

	Console start() throws Exception {
		Console c = new Console(plugins, V111, null);
		c.run("join Steve world 10.5 64 -5.5 90 0 " + STAFF, "join Alex world_nether 1 70 2 0 0 sw.warp", "join Bob world 0 0 0 0 0");
		return c;
	}

	@Test
	void enableWritesTheFilesAndRegistersTheCommandsAndTheSignListener() throws Exception {
		Console c = start();
		// With metrics off by default, enabling logs only the hint to turn them on.
		assertEquals(asList("[console] [SignWarper] Set to 'true' allow-metrics in the config file to send metrics online (optional)"), c.startup);
		String config = c.file("config.yml");
		assertTrue(config.startsWith("send-title-on-teleport-by-command: true\nsend-title-on-teleport-by-sign: true\nallow-metrics: false\n"));
		assertTrue(config.contains("  message-teleported-player-to: You teleported $target to §9$warp\n"));
		assertEquals("", c.file("warplist.yml"));
		assertEquals("", c.file("WarpsConfig.yml"));
		assertEquals("[console] §6*--- SignWarper Command Aliases ---*", c.run("/signwarper alias").get(0));
		// /signwarper and /sw complete the same way, and the prefix l leaves only list.
		assertEquals(asList("[tab] list"), c.run("tab Steve /signwarper l"));
		assertEquals(asList("[tab] list"), c.run("tab Steve /sw l"));
		// Index 0 is the confirmation sent to the player, and index 1 is the rewritten sign, which
		// proves the sign listener was registered.
		assertEquals("[sign] §3 > Warp < |§9a|§b|§b", c.run("sign Steve 1 1 1 warp|a||").get(1));
	}

	@Test
	void helpFitsTheSender() throws Exception {
		Console c = start();
		List<String> console = c.run("/sw");
		assertEquals(asList("[console] §6SignWarper>§e Version §l1.0", "[console] §6*---- SignWarper Console Commands ----*"), console.subList(0, 2));
		// Version line, heading, then six more lines, so eight in all.
		assertEquals(8, console.size());
		List<String> staff = c.run("Steve /signwarper");
		assertEquals("[Steve] §6*---- SignWarper Staff Commands ----*", staff.get(1));
		assertEquals("[Steve] §6/sw setwarp <WarpName>§e: Set or modify a Warp", staff.get(4));
		// Staff help is one line longer than the console's, while a player without permissions
		// sees only the version line.
		assertEquals(9, staff.size());
		assertEquals(asList("[Bob] §6SignWarper>§e Version §l1.0"), c.run("Bob /sw"));
	}

	@Test
	void setwarpSavesThePlayersPlaceInBothFiles() throws Exception {
		Console c = start();
		// The typed name Spawn is echoed as typed but saved lowercased as spawn, as the next two
		// assertions show.
		assertEquals(asList("[Steve] §9SignWarper> §bWarp Spawn set"), c.run("Steve /sw setwarp Spawn"));
		assertEquals("warplist:\n- spawn\n", c.file("warplist.yml"));
		// The whole-number y and pitch come back as 64.0 and 0.0, so coordinates are saved as
		// doubles.
		assertEquals("warps:\n  spawn:\n    world: world\n    x: 10.5\n    y: 64.0\n    z: -5.5\n    yaw: 90.0\n    pitch: 0.0\n",
				c.file("WarpsConfig.yml"));
		assertEquals(asList("[console] §9SignWarper> §bYou must be a player to perform this command"), c.run("/sw setwarp X"));
		// set is an alias of setwarp.
		assertEquals(asList("[Alex] " + NOPEX), c.run("Alex /sw set X"));
		assertEquals(asList("[Steve] §9SignWarper> §bSpecify a name"), c.run("Steve /sw set"));
	}

	@Test
	void delwarpRemovesTheWarpFromBothFiles() throws Exception {
		Console c = start();
		c.run("Steve /sw set a", "Steve /sw set b", "Steve /sw set c");
		// Lookup ignores case: typing A deletes the saved a, and the message echoes the typed A;
		// delete is an alias.
		assertEquals(asList("[Steve] §9SignWarper> §bWarp A deleted successfully"), c.run("Steve /sw delwarp A"));
		assertEquals(asList("[console] §9SignWarper> §bWarp b deleted successfully"), c.run("/sw delete b"));
		assertEquals("warplist:\n- c\n", c.file("warplist.yml"));
		assertTrue(c.file("WarpsConfig.yml").startsWith("warps:\n  c:\n    world: world\n"));
		// A missing warp is followed by the list of the warps that remain.
		assertEquals(asList("[console] §9SignWarper> §bThe warp a doesn't exist", "[console] §9Warps (1) : §bc."), c.run("/sw delwarp a"));
		assertEquals(asList("[Steve] §9SignWarper> §bThe warp a doesn't exist", "[Steve] §9Warps (1) : §bc."), c.run("Steve /sw delwarp a"));
		assertEquals(asList("[console] §9SignWarper> §bSpecify a warp", "[console] §9Warps (1) : §bc."), c.run("/sw delwarp"));
		assertEquals(asList("[console] §9SignWarper> §bCorrect usage: /delwarp <WarpName>"), c.run("/sw delwarp c d"));
		// Usage text differs by sender: the player's includes /signwarper and the console's does
		// not.
		assertEquals(asList("[Steve] §9SignWarper> §bCorrect usage: /signwarper delwarp <WarpName>"), c.run("Steve /sw delwarp c d"));
		assertEquals(asList("[Alex] " + NOPEX), c.run("Alex /sw delwarp c"));
	}

	@Test
	void warpTakesPlayersThere() throws Exception {
		Console c = start();
		c.run("Steve /sw set Spawn", "move Steve world_nether 0 0 0 0 0");
		assertEquals(asList("[Steve] at world 10.5 64.0 -5.5 90.0 0.0", "[Steve] title: §bTeleporting to...", "[Steve] subtitle: §9spawn",
				"[Steve] sound: ENTITY_ENDERMEN_TELEPORT"), c.run("Steve /sw warp spawn"));
		// With a target, the target gets the title with the warp and a forced-by subtitle naming
		// the sender, and only then is the sender told.
		assertEquals(asList("[Alex] at world 10.5 64.0 -5.5 90.0 0.0", "[Alex] title: §bTeleporting to... §9spawn",
				"[Alex] subtitle: §bforced by Steve", "[Alex] sound: ENTITY_ENDERMEN_TELEPORT",
				"[Steve] §9SignWarper> §bYou teleported Alex to §9spawn"), c.run("Steve /sw go spawn Alex"));
		// The console appears as Console in the forced-by subtitle.
		assertEquals(asList("[Bob] at world 10.5 64.0 -5.5 90.0 0.0", "[Bob] title: §bTeleporting to... §9Spawn",
				"[Bob] subtitle: §bforced by Console", "[Bob] sound: ENTITY_ENDERMEN_TELEPORT",
				"[console] §9SignWarper> §bYou teleported Bob to §9Spawn"), c.run("/sw warp Spawn Bob"));
		assertEquals(asList("[Steve] §9SignWarper> §bThe warp shop doesn't exist", "[Steve] §9Warps (1) : §bspawn."), c.run("Steve /sw warp shop"));
		assertEquals(asList("[console] §9SignWarper> §bThe warp shop doesn't exist", "[console] §9Warps (1) : §bspawn."), c.run("/sw warp shop Bob"));
		assertEquals(asList("[console] §9SignWarper> §bThis player doesn't exist"), c.run("/sw warp spawn Zed"));
		assertEquals(asList("[Steve] §9SignWarper> §bThis player doesn't exist"), c.run("Steve /sw warp spawn Zed"));
		assertEquals(asList("[console] §9SignWarper> §bCorrect usage: /warp <WarpName> <Player€Name>", "[console] §9Warps (1) : §bspawn."),
				c.run("/sw warp spawn"));
		// Staff may name an optional player, so a third argument gives the staff usage.
		assertEquals(asList("[Steve] §9SignWarper> §bCorrect usage: /warp <WarpName> [PlayerName]"), c.run("Steve /sw warp spawn Alex x"));
		// A player holding only sw.warp cannot name a target, and gets the usage without one.
		assertEquals(asList("[Alex] §9SignWarper> §bCorrect usage: /warp <WarpName>"), c.run("Alex /sw warp spawn Bob"));
		assertEquals(asList("[Alex] §9SignWarper> §bSpecify a warp"), c.run("Alex /sw warp"));
		assertEquals(asList("[Bob] " + NOPEX), c.run("Bob /sw warp spawn"));
	}

	@Test
	void listShowsTheWarpsToWhoMaySeeThem() throws Exception {
		Console c = start();
		// With no warps, the count 0 and the closing period are still printed.
		assertEquals(asList("[console] §9Warps (0) : ."), c.run("/sw list"));
		c.run("Steve /sw set spawn", "Steve /sw set shop");
		// Warps are listed in the order they were set.
		assertEquals(asList("[Steve] §9Warps (2) : §bspawn, shop."), c.run("Steve /sw list"));
		assertEquals(asList("[console] §9Warps (2) : §bspawn, shop."), c.run("/sw list"));
		assertEquals(asList("[Alex] " + NOPEX), c.run("Alex /sw list"));
	}

	@Test
	void aliasListsTheAliasesToStaffAndConsole() throws Exception {
		Console c = start();
		List<String> aliases = c.run("Steve /sw alias");
		// A heading and five alias lines, the last one for reload.
		assertEquals(6, aliases.size());
		assertEquals("[Steve] §e/sw reload §calias: §e/sw rl", aliases.get(5));
		assertEquals(6, c.run("/sw alias").size());
		assertEquals(Collections.emptyList(), c.run("Alex /sw alias"));
	}

	@Test
	void reloadReadsConfigAndMessagesAgain() throws Exception {
		Console c = start();
		// The prefix is edited on disk; the quotes matter because a plain YAML value cannot begin
		// with >.
		c.write("config.yml", c.file("config.yml").replace("prefix: §9SignWarper> §b", "prefix: '>> '"));
		assertEquals(asList("[Steve] >> Config file has been reloaded"), c.run("Steve /sw rl"));
		// After reload, the new prefix applies to every later message, including the console's
		// player-only error.
		assertEquals(asList("[console] >> You must be a player to perform this command"), c.run("/sw set a"));
		assertEquals(asList("[console] >> Config file has been reloaded"), c.run("/sw reload"));
		assertEquals(asList("[Alex] " + NOPEX), c.run("Alex /sw reload"));
	}

	@Test
	void anUnknownSubcommandGetsTheHelpThatFits() throws Exception {
		Console c = start();
		List<String> console = c.run("/sw foo");
		assertEquals(asList("[console] §4SignWarper> §cUnknown command", "[console] §6*---- SignWarper Console Commands ----*"), console.subList(0, 2));
		assertEquals(7, console.size());
		List<String> staff = c.run("Steve /sw foo");
		assertEquals("[Steve] §6/sw setwarp <WarpName>§e: Set a new Warp", staff.get(2));
		// Likewise eight against nine, and this help describes setwarp as Set a new Warp.
		assertEquals(8, staff.size());
		assertEquals(Collections.emptyList(), c.run("Alex /sw foo"));
	}

	@Test
	void tabCompletesSubcommandsWarpsAndPlayers() throws Exception {
		Console c = start();
		c.run("Steve /sw set spawn", "Steve /sw set shop", "Steve /sw set nether");
		assertEquals(asList("[tab] warp, setwarp, list, delwarp, reload, alias"), c.run("tab Steve /sw "));
		assertEquals(asList("[tab] setwarp"), c.run("tab Steve /sw s"));
		// The console's list leaves out setwarp.
		assertEquals(asList("[tab] warp, list, delwarp, reload, alias"), c.run("tab /sw s"));
		assertEquals(asList("[tab] spawn, shop, nether"), c.run("tab Steve /sw go "));
		assertEquals(asList("[tab] spawn, shop"), c.run("tab Steve /sw warp s"));
		assertEquals(asList("[tab] spawn"), c.run("tab Steve /sw delete sp"));
		// The third argument completes online players in join order.
		assertEquals(asList("[tab] Steve, Alex, Bob"), c.run("tab Steve /sw go spawn "));
		// Matching ignores case, so al gives Alex.
		assertEquals(asList("[tab] Alex"), c.run("tab Steve /sw go spawn al"));
		// list takes no argument, so nothing is offered.
		assertEquals(asList("[tab] "), c.run("tab Steve /sw list x"));
		// For a player without permissions the completion comes back as null.
		assertEquals(asList("[tab] null"), c.run("tab Alex /sw "));
	}

	@Test
	void aWarpSignIsFormatted() throws Exception {
		Console c = start();
		// WARP matches regardless of case. Each & on the text lines becomes §, so && becomes §§,
		// and the staff player is told the sign was set.
		assertEquals(asList("[Steve] §9SignWarper> §bSignWarper set", "[sign] §3 > Warp < |§9Spawn|§b§aWelcome §§|§b§l"),
				c.run("sign Steve 5 64 5 WARP|Spawn|&aWelcome &&|&l"));
		// Without staff permission the sign is left exactly as typed, and no message is sent.
		assertEquals(asList("[sign] warp|spawn|&aHi|"), c.run("sign Alex 5 64 5 warp|spawn|&aHi|"));
		// Not a warp sign, so it is left unchanged; the missing lines show as blanks.
		assertEquals(asList("[sign] Shop|&aopen||"), c.run("sign Steve 6 64 5 Shop|&aopen"));
	}

	@Test
	void rightClickingAWarpSignTakesThePlayerThere() throws Exception {
		Console c = start();
		c.run("sign Steve 5 64 5 warp|Spawn||", "sign Steve 6 64 5 warp|shop||", "sign Steve 7 64 5 Spawn|||");
		// The sign names Spawn, but no such warp is saved yet.
		assertEquals(asList("[Steve] §4SignWarper> §cThis warp doesn't exist"), c.run("click Steve 5 64 5"));
		c.run("Steve /sw set spawn", "Steve /sw set other", "move Steve world 5 64 4 0 0");
		assertEquals(asList("[Steve] at world 10.5 64.0 -5.5 90.0 0.0", "[Steve] title: §bTeleporting to...", "[Steve] subtitle: §9Spawn"),
				c.run("click Steve 5 64 5"));
		c.run("move Steve world 5 64 4 0 0");
		assertEquals(asList("[Steve] §4SignWarper> §cThis warp doesn't exist"), c.run("click Steve 6 64 5"));
		// A sign whose first line is not warp, and a block with no sign, leave the player where
		// the move put them.
		assertEquals(asList("[Steve] at world 5.0 64.0 4.0 0.0 0.0"), c.run("click Steve 7 64 5", "click Steve 8 64 5", "where Steve"));
	}

	@Test
	void metricsStartWhenAllowedAndTheSavedConfigKeepsItsValues() throws Exception {
		// The given content is written as config.yml before enabling, and it switches metrics on.
		Console c = new Console(plugins, V111, "allow-metrics: true\nsend-title-on-teleport-by-sign: false\n");
		assertEquals(asList("[console] [Metrics] SignWarper: statistics client started (stand-in: nothing is sent)"), c.startup);
		String config = c.file("config.yml");
		// The supplied keys stay first, and missing defaults are added after them.
		assertTrue(config.startsWith("allow-metrics: true\nsend-title-on-teleport-by-sign: false\nsend-title-on-teleport-by-command: true\n"));
		assertTrue(config.contains("  prefix: §9SignWarper> §b\n"));
	}
}
