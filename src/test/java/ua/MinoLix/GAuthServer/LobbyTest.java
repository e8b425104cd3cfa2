/*
 * Tests the plug-in end to end by running the server jar in a separate Java process and reading
 * everything it prints. Each test feeds console lines such as "join Steve" or "chat Steve /gas"
 * through run, then checks the output with has, assertFalse or cancelled, which turns the "
 * cancelled=" lines into an ordered list of booleans. Every run is a new process in the same
 * folder, so only files on disk such as config.yml carry over between runs. off and setSpawn rely
 * on that to change options or store a spawn before the run under test.
 */
package ua.MinoLix.GAuthServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;
import org.yaml.snakeyaml.Yaml;

/** Each test starts the stand-in server with the plug-in's jar in a fresh folder under target/servers. */
class LobbyTest {
	/**
	 * A message to a player prints behind its name in brackets, so this is the line Alex gets
	 * while not an operator.
	 */
	private static final String NO_PERMISSION = "[Alex] §aGAuthServer §8| §cYou don't have permission to use this command!";
	private Path dir, config;

	@BeforeEach
	void freshServer(TestInfo test) throws Exception {
		// Using the test's display name as the prefix of a new temporary folder gives every test,
		// and every repeat of it, an empty server folder of its own.
		dir = Files.createTempDirectory(Files.createDirectories(Path.of("target/servers")), test.getDisplayName());
		config = dir.resolve("plugins/GAuthServer/config.yml");
		Files.createDirectories(dir.resolve("plugins"));
		Files.copy(Path.of("target/GAuthServer.jar"), dir.resolve("plugins/GAuthServer.jar"));
	}

	/** Starts the server, types the lines at its console, and gives what it printed until it stopped. */
	private String run(String... lines) throws Exception {
		// Finds where the Bukkit class was loaded from on the test class path and launches that
		// with java -jar in the test folder, where it looks for plugins/.
		Path server = Path.of(Bukkit.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", server.toString())
				.directory(dir.toFile()).redirectErrorStream(true).start();
		// Closing the input gives the server's console reader end of input, which ends its loop as
		// "stop" does, so readAllBytes returns once the process exits.
		try (OutputStream in = process.getOutputStream()) {
			in.write(String.join("\n", lines).getBytes(UTF_8));
		}
		return new String(process.getInputStream().readAllBytes(), UTF_8);
	}

	/** Switches options off in the config.yml that the first start writes. */
	private void off(String... keys) throws Exception {
		if (!Files.exists(config)) {
			run();
		}
		for (String key : keys) {
			// Only the exact text "key: true" changes, so a key that is already false or absent
			// leaves the file as it was, without an error.
			Files.writeString(config, Files.readString(config).replace(key + ": true", key + ": false"));
		}
	}

	private void setSpawn() throws Exception {
		run("join Admin", "op Admin", "move Admin 5 70 5", "chat Admin /setspawn");
	}

	private static void has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), out);
		}
	}

	/** Whether each event that the server reported was cancelled, in order. */
	private static List<Boolean> cancelled(String out) {
		return out.lines().filter(line -> line.contains(" cancelled=")).map(line -> line.endsWith("true")).toList();
	}

	@Test
	void firstStartWritesTheDefaultsAndKeepsAnEditedFile() throws Exception {
		has(run(), "§aGAuthServer §8| §fGAuthServer is enabled!", "§aGAuthServer §8| §fPlugin version: §e1.1");
		Map<String, Object> defaults = new Yaml().load(Files.readString(config));
		assertEquals(36, defaults.size());
		assertEquals(true, defaults.get("FrameProtect"));
		off("DisableChat");
		run();
		has(Files.readString(config), "DisableChat: false");
	}

	@Test
	void stopDisablesThePlugin() throws Exception {
		has(run("stop"), "§aGAuthServer §8| §fGAuthServer is disabled!");
	}

	@Test
	void gasShowsTheBannerToAdminsOnly() throws Exception {
		String out = run("gas", "join Steve", "op Steve", "chat Steve /gas", "join Alex", "chat Alex /gas");
		has(out, "\n§8| §fPlugin Version:§e 1.1", "[Steve] §8| §fPlugin Version:§e 1.1", NO_PERMISSION);
	}

	@Test
	void gasTopLiftsThePlayer() throws Exception {
		String out = run("join Steve", "op Steve", "chat Steve /gas top", "status", "chat Steve /gas top x");
		// The flat world's highest block is at y 64, so the lifted player is expected one above it
		// at 0.0 65.0 0.0; the extra word x makes the same command fail.
		has(out, "[Steve] §aGAuthServer §8| §fYou are lifting to the top.", "Steve world 0.0 65.0 0.0", "No suitable arguments");
	}

	@Test
	void gasHelpListsTheCommandsThenTheUsage() throws Exception {
		has(run("join Steve", "op Steve", "chat Steve /gas help"), "[Steve] §8| §a/gas help §f- Help Page.\n[Steve] \n[Steve] /gas [top|help]");
	}

	@Test
	void gasTestReload() throws Exception {
		has(run("join Steve", "op Steve", "chat Steve /gas testreload"), "[Steve] Coming soon/скоро...");
	}

	@Test
	void gasWithAnotherWordIsNotFound() throws Exception {
		has(run("join Steve", "op Steve", "chat Steve /gas foo"), "[Steve] §aGAuthServer §8| §cNo suitable arguments found.");
	}

	@Test
	void setSpawnAndSpawn() throws Exception {
		// The console's /setspawn prints the usage "/setspawn" because it has no location, Alex's
		// /spawn before any spawn gets the warning, and Alex's first /setspawn is refused; once
		// opped and moved to 5 70 5 the spawn is saved, so the later /spawn from 1 65 1 brings
		// Alex back there.
		String out = run("setspawn", "join Alex", "chat Alex /spawn", "chat Alex /setspawn", "op Alex", "move Alex 5 70 5",
				"chat Alex /setspawn", "move Alex 1 65 1", "chat Alex /spawn", "status");
		has(out, "\n/setspawn\n", NO_PERMISSION, "use §e/setspawn §fto set", "spawn point has been set!", "Teleporting to spawn.", "Alex world 5.0 70.0 5.0");
		// A new process only knows the spawn through config.yml, so Steve reaching 5.0 70.0 5.0
		// shows it was saved to disk.
		has(run("join Steve", "move Steve 1 65 1", "chat Steve /spawn", "status"), "Steve world 5.0 70.0 5.0");
	}

	@Test
	void joinGreetsAndSetsUpThePlayer() throws Exception {
		setSpawn();
		has(run("join Steve", "status"), " §a* §eSteve §fhas joined to the server.\n",
				"Steve world 5.0 70.0 5.0 SURVIVAL op false level 2020 exp 1.0 health 6.0/6.0", "INVISIBILITY");
		off("EnableJoinMSG");
		String out = run("join Steve", "status");
		assertFalse(out.contains("joined"), out);
		has(out, "Steve world 5.0 70.0 5.0 SURVIVAL op false level 2020 exp 1.0 health 6.0/6.0");
	}

	@Test
	void quitSaysGoodbye() throws Exception {
		has(run("join Steve", "quit Steve"), "§a* §eSteve §fhas left the server.");
		off("EnableQuitMSG");
		assertFalse(run("join Steve", "quit Steve").contains("left"));
	}

	@Test
	void chatIsOffUnlessEnabled() throws Exception {
		String out = run("join Steve", "chat Steve hello");
		has(out, "[Steve] §aGAuthServer §8| §fChat is disabled on this server!");
		assertFalse(out.contains("<Steve> hello"));
		off("DisableChat");
		has(run("join Steve", "chat Steve hello"), "<Steve> hello");
	}

	@Test
	void blockedCommandsMatchTheWholeLine() throws Exception {
		run();
		Files.writeString(config, Files.readString(config).replace("Blocked-Commands: {}", "Blocked-Commands: [/gas top]"));
		String out = run("join Alex", "chat Alex /gas top", "chat Alex /gas top x", "chat Alex /gas", "op Alex", "chat Alex /gas top");
		// Expected in order: non-op Alex's exact "/gas top" is blocked, "/gas top x" and "/gas"
		// pass the block and are refused for permission, and after op the same "/gas top" runs, so
		// ops are not blocked.
		has(out, "[Alex] §aGAuthServer §8| §fThis command is blocked by administrator.\n" + NO_PERMISSION + "\n" + NO_PERMISSION + "\n[Alex] §aGAuthServer §8| §fYou are lifting");
	}

	@Test
	void worldProtection() throws Exception {
		String[] events = {"rain", "burn", "spread", "fade", "ignite", "explode"};
		assertEquals(Collections.nCopies(6, true), cancelled(run(events)));
		off("DisableRain", "DisableFire", "DisableIceMelting", "DisableExplode");
		assertEquals(Collections.nCopies(6, false), cancelled(run(events)));
	}

	@Test
	void onlyOpsInCreativeBuild() throws Exception {
		String out = run("join Steve", "op Steve", "gamemode creative Steve", "break Steve", "place Steve",
				"gamemode survival Steve", "break Steve", "place Steve", "join Alex", "gamemode creative Alex",
				"break Alex", "place Alex");
		assertEquals(List.of(false, false, true, true, true, true), cancelled(out));
	}

	@Test
	void playerProtection() throws Exception {
		setSpawn();
		String out = run("join Steve", "hurt Steve 5", "die Steve dirt", "starve Steve", "drop Steve dirt",
				"move Steve 0 -5 0", "move Steve 0 -6 0", "status", "move Steve 0 0 0", "move Steve 1 1 1", "status");
		// Only hurt, die, starve and drop print cancel lines, in that order; the moves print none.
		assertEquals(List.of(true, false, false, true), cancelled(out));
		has(out, "drops []");
		has(out, "Steve world 5.0 70.0 5.0", "health 6.0/6.0 food 20", "Steve world 1.0 1.0 1.0");
		assertFalse(out.contains("Steve died"));
	}

	@Test
	void frameProtection() throws Exception {
		String out = run("join Steve", "touch Steve", "unhang Steve", "hang Steve", "op Steve", "unhang Steve",
				"gamemode creative Steve", "unhang Steve", "hang Steve");
		// Non-op Steve is cancelled for touching, unhanging and hanging, op Steve in survival
		// still cannot unhang, and only op Steve in creative may unhang and hang.
		assertEquals(List.of(true, true, true, true, false, false), cancelled(out));
	}

	@Test
	void alwaysDay() throws Exception {
		// The world starts at time 0, so 5000 ticks alone would read a time starting with 5; with
		// AlwaysDay on the time is expected between 1000 and 1999.
		assertTrue(run("tick 5000", "status").matches("(?s).*world time 1\\d{3}\\R.*"));
		off("AlwaysDay");
		assertTrue(run("tick 5000", "status").matches("(?s).*world time 5\\d{3}\\R.*"));
	}
}
