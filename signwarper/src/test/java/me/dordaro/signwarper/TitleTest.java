/*
 * Runs the plug-in through Console, then compares the lines the server printed with the expected
 * text. Each test starts a fresh server with a given version string and config text, joins
 * players, and sets warps or places signs. It then issues a teleport and reads back the move,
 * title, subtitle, sound or chat lines.
 */
package me.dordaro.signwarper;

import static java.util.Arrays.asList;
import static me.dordaro.signwarper.Console.STAFF;
import static me.dordaro.signwarper.Console.V111;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** What a teleported player is shown: title or chat, by version and config, and the message templates. */
class TitleTest {
	@TempDir
	File plugins;

	/** What Steve was shown after the teleport line, less the last skip lines, joined with " / ". */
	static String shown(List<String> lines, int skip) {
		// With the lines at…, title: T Spawn, subtitle: S Steve, sound… and skip 1, the result is
		// title: T Spawn / subtitle: S Steve; fewer than skip + 1 lines makes subList throw.
		return String.join(" / ", lines.subList(1, lines.size() - skip)).replace("[Steve] ", "");
	}

	/**
	 * Each row gives the version, then the text expected for Steve's own warp, for a console warp
	 * and for a sign click, then the sound. Only the 1.9 to 1.11 rows expect the configured
	 * templates in titles; 1.8 expects the default wording, and 1.12 expects chat lines with the
	 * configured prefix. Sign clicks expect the default wording in every row.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = ';', value = {
			"1.8.8-R0.1-SNAPSHOT; title: §bTeleporting to... / subtitle: §9Spawn; title: §bTeleporting to... §9Spawn / subtitle: §bforced by Console;"
					+ " title: §bTeleporting to... / subtitle: §9Spawn; ENDERMAN_TELEPORT",
			"1.9.4-R0.1-SNAPSHOT; title: T Spawn / subtitle: S Steve; title: CT Spawn / subtitle: CS Console;"
					+ " title: §bTeleporting to... / subtitle: §9Spawn; ENTITY_ENDERMEN_TELEPORT",
			"1.10.2-R0.1-SNAPSHOT; title: T Spawn / subtitle: S Steve; title: CT Spawn / subtitle: CS Console;"
					+ " title: §bTeleporting to... / subtitle: §9Spawn; ENTITY_ENDERMEN_TELEPORT",
			V111 + "; title: T Spawn / subtitle: S Steve; title: CT Spawn / subtitle: CS Console;"
					+ " title: §bTeleporting to... / subtitle: §9Spawn; ENTITY_ENDERMEN_TELEPORT",
			"1.12.2-R0.1-SNAPSHOT; >> M Spawn; >> CM Spawn Console; >> You were teleported to §9Spawn; ENTITY_ENDERMEN_TELEPORT" })
	void theServerVersionChoosesTheTitle(String version, String byCommand, String byConsole, String bySign, String sound) throws Exception {
		Console c = new Console(plugins, version, "messages:\n  prefix: '>> '\n  title-teleported-to: T $warp\n  subtitle-teleported-to: S $player\n"
				+ "  message-teleported-to: M $warp\n  title-teleported-by-console: CT $warp\n  subtitle-teleported-by-console: CS $player\n"
				+ "  message-teleported-by-console: CM $warp $player\n");
		c.run("join Steve world 0 0 0 0 0 " + STAFF, "Steve /sw set spawn", "sign Steve 1 0 0 warp|Spawn||");
		List<String> self = c.run("Steve /sw warp Spawn");
		assertEquals(byCommand, shown(self, 1));
		assertEquals("[Steve] sound: " + sound, self.get(self.size() - 1));
		assertEquals(byConsole, shown(c.run("/sw warp Spawn Steve"), 2));
		assertEquals(bySign, shown(c.run("click Steve 1 0 0"), 0));
	}

	@Test
	void titlesTurnedOffInTheConfigGiveChat() throws Exception {
		Console c = new Console(plugins, V111, "send-title-on-teleport-by-command: false\nsend-title-on-teleport-by-sign: false\n");
		c.run("join Steve world 0 0 0 0 0 " + STAFF, "join Alex world 0 0 0 0 0", "Steve /sw set spawn", "sign Steve 1 0 0 warp|Spawn||");
		assertEquals("[Steve] §9SignWarper> §bYou were teleported to §9spawn", c.run("Steve /sw warp spawn").get(1));
		assertEquals("[Alex] §9SignWarper> §bYou were teleported to §9spawn §bby Steve", c.run("Steve /sw warp spawn Alex").get(1));
		assertEquals("[Alex] §9SignWarper> §bYou were teleported to §9spawn §bby Console", c.run("/sw warp spawn Alex").get(1));
		// The whole output is compared: with titles off, a sign teleport shows only the move and
		// one chat line, spelled Spawn as on the sign.
		assertEquals(asList("[Steve] at world 0.0 0.0 0.0 0.0 0.0", "[Steve] §9SignWarper> §bYou were teleported to §9Spawn"),
				c.run("click Steve 1 0 0"));
	}

	@Test
	void tokensAreFilledInTheOrderWarpPlayerTarget() throws Exception {
		Console c = new Console(plugins, V111, "messages:\n  message-teleported-player-to: $target got $warp\n");
		c.run("join Steve world 0 0 0 0 0 " + STAFF, "join Alex world 0 0 0 0 0", "Steve /sw set a$player$target");
		// The warp is named a$player$target and $warp is filled first, so its own tokens are
		// filled after it: aSteveSteve here, and, with $target got $warp and target Alex, Alex got
		// aSteveAlex.
		assertEquals("[Steve] subtitle: §9aSteveSteve", c.run("Steve /sw warp a$player$target").get(2));
		assertEquals("[Steve] §9SignWarper> §bAlex got aSteveAlex", c.run("Steve /sw warp a$player$target Alex").get(4));
	}

	@Test
	void quotesAndBackslashesStayTextInTitlePackets() throws Exception {
		Console c = new Console(plugins, "1.8.8-R0.1-SNAPSHOT", null);
		c.run("join Steve world 0 0 0 0 0 " + STAFF, "Steve /sw set q\"\\", "sign Steve 1 0 0 warp|q\"\\||");
		assertEquals("[Steve] subtitle: §9q\"\\", c.run("Steve /sw warp q\"\\").get(2));
		assertEquals("[Steve] subtitle: §9q\"\\", c.run("click Steve 1 0 0").get(2));
	}
}
