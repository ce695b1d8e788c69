/*
 * Checks, end to end through Console, the files the plug-in writes or reads in its data folder,
 * where teleports land, and which permission nodes allow which commands. Each test starts a fresh
 * server on a temporary plugins folder. The last test starts a second server on the same folder to
 * read back what the first saved.
 */
package me.dordaro.signwarper;

import static java.util.Arrays.asList;
import static me.dordaro.signwarper.Console.STAFF;
import static me.dordaro.signwarper.Console.V111;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** How warps are stored and read back, and who may do what with them. */
class WarpRulesTest {
	@TempDir
	File plugins;

	@Test
	void namesAreStoredLowerCasedAndListedOnce() throws Exception {
		Console c = new Console(plugins, V111, null);
		c.run("join Steve world 1 2 3 0 0 " + STAFF, "Steve /sw set Spawn", "move Steve world_nether 4 5 6 0 0", "Steve /sw set SPAWN");
		assertEquals("warplist:\n- spawn\n", c.file("warplist.yml"));
		// Steve leaves the nether point, so landing there shows that set SPAWN replaced Spawn
		// rather than adding a second warp.
		c.run("move Steve world 0 0 0 0 0");
		assertEquals("[Steve] at world_nether 4.0 5.0 6.0 0.0 0.0", c.run("Steve /sw warp sPaWn").get(0));
	}

	@Test
	void yawAndPitchAreOptionalAndKeepTheirFraction() throws Exception {
		// These files are written before the start, in the SignWarper folder that Console uses, so
		// the plug-in reads them when enabled; flat has no yaw or pitch.
		File data = new File(plugins, "SignWarper");
		data.mkdirs();
		Files.write(new File(data, "warplist.yml").toPath(), "warplist:\n- flat\n- turned\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(data, "WarpsConfig.yml").toPath(), ("warps:\n  flat: {world: world, x: 1, y: 2, z: 3}\n"
				+ "  turned: {world: world, x: 1.5, y: 2, z: 3, yaw: 45.7, pitch: -10.9}\n").getBytes(StandardCharsets.UTF_8));
		Console c = new Console(plugins, V111, null);
		// Alex and Pat face 9 9, and Steve turns to 7 7 before the click, so an expected 0.0 shows
		// that missing angles are read as zero rather than kept from the player.
		c.run("join Steve world 0 0 0 0 0 " + STAFF, "join Alex world 0 0 0 9 9", "join Pat world 0 0 0 9 9 sw.warp", "sign Steve 0 0 0 warp|flat||");
		assertEquals("[Pat] at world 1.0 2.0 3.0 0.0 0.0", c.run("Pat /sw warp flat").get(0));
		// 45.7 and -10.9 come back whole, so the angles are not read as integers.
		assertEquals("[Steve] at world 1.5 2.0 3.0 45.7 -10.9", c.run("Steve /sw warp turned").get(0));
		assertEquals("[Alex] at world 1.0 2.0 3.0 0.0 0.0", c.run("Steve /sw warp flat Alex").get(0));
		assertEquals("[Alex] at world 1.5 2.0 3.0 45.7 -10.9", c.run("/sw warp turned Alex").get(0));
		assertEquals("[Steve] at world 1.0 2.0 3.0 0.0 0.0", c.run("move Steve world 0 0 0 7 7", "click Steve 0 0 0").get(0));
	}

	@Test
	void eachPermissionWorksUnderBothPrefixes() throws Exception {
		Console c = new Console(plugins, V111, null);
		// Ann holds the signwarper. form of each node but not warp itself, yet may warp Bob
		// through warp.others; Sam holds only sw.signwarper.
		c.run("join Ann world 0 0 0 0 0 signwarper.signwarper,signwarper.setwarp,signwarper.delwarp,signwarper.warp.others,"
				+ "signwarper.list,signwarper.reload,signwarper.createsign", "join Sam world 0 0 0 0 0 sw.signwarper", "join Bob world 1 1 1 0 0");
		assertEquals("[Ann] §6*---- SignWarper Staff Commands ----*", c.run("Ann /sw").get(1));
		assertEquals("[Sam] §6*---- SignWarper Staff Commands ----*", c.run("Sam /sw").get(1));
		assertEquals(asList("[Ann] §9SignWarper> §bWarp a set"), c.run("Ann /sw set a"));
		assertEquals("[Bob] at world 0.0 0.0 0.0 0.0 0.0", c.run("Ann /sw warp a Bob").get(0));
		assertEquals(asList("[Ann] §9Warps (1) : §ba."), c.run("Ann /sw list"));
		assertEquals(asList("[Ann] §9SignWarper> §bConfig file has been reloaded"), c.run("Ann /sw rl"));
		assertEquals("[Ann] §9SignWarper> §bSignWarper set", c.run("sign Ann 0 0 0 warp|a||").get(0));
		assertEquals(asList("[Ann] §9SignWarper> §bWarp a deleted successfully"), c.run("Ann /sw delwarp a"));
		assertEquals(asList("[tab] alias"), c.run("tab Sam /sw a"));
	}

	@Test
	void othersPermissionStandsAloneAndShowsTheListOnlyWithListPermission() throws Exception {
		Console c = new Console(plugins, V111, null);
		c.run("join Steve world 0 0 0 0 0 " + STAFF, "join Olly world 5 5 5 0 0 sw.warp.others", "Steve /sw set a");
		// Olly holds only sw.warp.others yet may warp himself; the one-line replies below show
		// that no warp list follows, as he lacks sw.list.
		assertEquals("[Olly] at world 0.0 0.0 0.0 0.0 0.0", c.run("Olly /sw warp a").get(0));
		assertEquals(asList("[Olly] §9SignWarper> §bThe warp b doesn't exist"), c.run("Olly /sw warp b"));
		assertEquals(asList("[Olly] §9SignWarper> §bSpecify a warp"), c.run("Olly /sw warp"));
	}

	@Test
	void namingOneselfIsAPlainTeleportAndPlayerNamesMayBeShort() throws Exception {
		Console c = new Console(plugins, V111, null);
		c.run("join Steve world 0 0 0 0 0 " + STAFF, "join Stephanie world 0 0 0 0 0", "Steve /sw set a");
		// Steve and Stephanie both start with ste, and the shorter name, Steve, is chosen, so
		// naming oneself gives a plain teleport with no forced-by subtitle; Steph reaches only
		// Stephanie.
		assertEquals(asList("[Steve] at world 0.0 0.0 0.0 0.0 0.0", "[Steve] title: §bTeleporting to...", "[Steve] subtitle: §9a",
				"[Steve] sound: ENTITY_ENDERMEN_TELEPORT"), c.run("Steve /sw warp a ste"));
		assertEquals("[Stephanie] subtitle: §bforced by Steve", c.run("Steve /sw warp a Steph").get(2));
	}

	@Test
	void warpsOutliveARestart() throws Exception {
		Console first = new Console(plugins, V111, null);
		first.run("join Steve world 7 8 9 0 0 " + STAFF, "Steve /sw set home");
		// The second server on the same plugins folder must find the warp only from the files the
		// first one saved.
		Console c = new Console(plugins, V111, null);
		assertEquals(asList("[console] §9Warps (1) : §bhome."), c.run("/sw list"));
		assertEquals("[Steve] at world 7.0 8.0 9.0 0.0 0.0", c.run("join Steve world 0 0 0 0 0 " + STAFF, "Steve /sw warp home").get(0));
	}
}
