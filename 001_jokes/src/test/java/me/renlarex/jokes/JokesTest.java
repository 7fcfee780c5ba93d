/*
 * Drives the Jokes plug-in end to end through TestServer. Each test writes a config or a
 * PermissionsEx file, starts a fresh server with run, types console and player lines and compares
 * every printed line in order. Logs print as "[LEVEL] message", a player's messages as "[name]
 * text", and the console's as they are.
 */
package me.renlarex.jokes;

import static me.renlarex.jokes.TestServer.CONFIG;
import static me.renlarex.jokes.TestServer.DENIED;
import static me.renlarex.jokes.TestServer.JOKE;
import static me.renlarex.jokes.TestServer.config;
import static me.renlarex.jokes.TestServer.run;
import static me.renlarex.jokes.TestServer.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JokesTest {
	/**
	 * The plug-in logs this when it is enabled, so it is the first line of every run's output and
	 * heads each expected list.
	 */
	private static final String ENABLED = "[INFO] [Jokes] Jokes version 1.0 is enabled";

	@BeforeEach
	void cleanPlugins() throws Exception {
		// Empties plugins so that no config.yml or permissions.yml is left from an earlier test;
		// the first test needs a missing config to see it created.
		TestServer.clean();
	}

	@Test
	void enableWritesTheDefaultsOnceAndStopDisables() throws Exception {
		// With no config.yml, the creation is logged after the enable line, and typing stop gives
		// the disable line.
		assertEquals(List.of(ENABLED, "[INFO] [Jokes] Creating config file...", "[INFO] [Jokes] Jokes is disabled"), run("stop"));
		String defaults = Files.readString(CONFIG);
		assertTrue(defaults.startsWith("#$$$"));
		assertTrue(defaults.contains("\njoke-count: 25\nenable-permissions: false\njoke-color: 2\njoke-on-player-join: false\n"));
		assertTrue(defaults.contains("'25': Whoever coined the phrase 'Quiet as a mouse' has never stepped on one.\n"));
		// Replaces the defaults; the next run must leave this file byte for byte, so defaults are
		// written only when config.yml is missing.
		config(false, false);
		String edited = Files.readString(CONFIG);
		run("stop");
		assertEquals(edited, Files.readString(CONFIG));
	}

	@Test
	void jokeGoesToTheConsoleAndPlayersInTheJokeColor() throws Exception {
		config(false, false);
		// The console's copy has no name prefix; JOKE starts with the section sign and 5, the
		// joke-color that config writes.
		assertEquals(List.of(ENABLED, JOKE, "[alice] " + JOKE), run("joke", "join alice", "alice /joke"));
	}

	@Test
	void permissionsExNodeOrBukkitPermissionGivesAJoke() throws Exception {
		config(true, false);
		write(Path.of("plugins/PermissionsEx/permissions.yml"), "alice: [jokes.ask]\n");
		// Alice holds jokes.ask in permissions.yml, bob holds nothing and is denied, and carol is
		// only op, which makes her hasPermission true.
		assertEquals(List.of(ENABLED, "[alice] " + JOKE, "[bob] " + DENIED, "[carol] " + JOKE),
				run("join alice", "join bob", "join carol", "op carol", "alice /joke", "bob /joke", "carol /joke"));
	}

	@Test
	void withoutPermissionsExTheCommandOnlyLogs() throws Exception {
		config(true, false);
		// Without permissions.yml the command only logs, and even op carol gets no message.
		assertEquals(List.of(ENABLED, "[INFO] [Jokes] You are not using PermissionsEx"), run("join carol", "op carol", "carol /joke"));
	}

	@Test
	void jokeOnJoinFollowsTheConfig() throws Exception {
		config(false, true);
		assertEquals(List.of(ENABLED, "[bob] " + JOKE), run("join bob"));
		config(false, false);
		// Each run reads the config anew, so after this rewrite a join sends nothing.
		assertEquals(List.of(ENABLED), run("join bob"));
	}
}
