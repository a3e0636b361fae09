/*
 * Exercises the HealthFood plugin through the stub server and checks player state, captured
 * console output and logged messages. Each test gets a fresh Server, which loads and enables the
 * plugin, plus a joined player Bob; the plugin's static mode sets are cleared first so one test's
 * modes never leak into the next. Because System.out and the "Minecraft" logger are global, setUp
 * redirects or hooks them and tearDown undoes both.
 */
package com.gmail.xdjoshuaaz.HealthFood;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HealthFoodTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final List<String> log = new ArrayList<String>();
	private final Handler handler = new Handler() {
		public void publish(LogRecord record) { log.add(record.getMessage()); }
		public void flush() {}
		public void close() {}
	};
	private Server server;
	private Player bob;

	@Before
	public void setUp() throws Exception {
		HealthFood.godEnabled.clear();
		HealthFood.foodEnabled.clear();
		// Auto-flushing stream, so player messages printed through System.out are in out when a
		// test reads it.
		System.setOut(new PrintStream(out, true));
		// The handler must be attached before the Server is built, because onEnable runs in its
		// constructor and the enable message would otherwise be missed.
		Logger.getLogger("Minecraft").addHandler(handler);
		server = new Server(folder.getRoot());
		bob = server.join("Bob");
	}

	@After
	public void tearDown() {
		System.setOut(stdout);
		// The logger is shared by all tests, so without removal each test would add another
		// handler.
		Logger.getLogger("Minecraft").removeHandler(handler);
	}

	@Test
	public void enablesAndDisables() {
		assertTrue(log.contains("[HealthFood] EVENT_MESSAGE PLUGIN_ENABLED Version 1.0"));
		server.plugin.onDisable();
		assertTrue(log.contains("[HealthFood] EVENT_MESSAGE PLUGIN_DISABLED Version 1.0"));
	}

	@Test
	public void consoleFeedsAPlayer() {
		// Dropping the level to 4 first makes the feed's rise to 20 observable.
		server.food(bob, 4);
		server.dispatch(server.console, "feed Bob");
		assertEquals(20, bob.getFoodLevel());
		assertTrue(out.toString().contains("[Bob] You have been fed by CONSOLE."));
		assertTrue(log.contains("[HealthFood] COMMAND CONSOLE FEED Bob"));
	}

	@Test
	public void playerHealsHimself() {
		server.damage(bob, 7);
		// The stub subtracts the amount from the default 20, so 20 - 7 = 13.
		assertEquals(13, bob.getHealth());
		server.dispatch(bob, "heal");
		assertEquals(20, bob.getHealth());
		assertTrue(out.toString().contains("[Bob] You have been healed."));
	}

	@Test
	public void godCancelsDamageUntilTakenAway() {
		Player amy = server.join("Amy");
		// The target is lower-case on purpose: the server looks players up by lower-cased name.
		server.dispatch(amy, "god bob");
		server.damage(bob, 5);
		server.damage(amy, 5);
		assertEquals(20, bob.getHealth());
		assertEquals(15, amy.getHealth());
		assertTrue(out.toString().contains("[Amy] \u00a76Bob\u00a7f is now invulnerable to damage."));
		// A plain Entity that is not a player must not have its damage cancelled.
		EntityDamageEvent event = new EntityDamageEvent(new Entity() {});
		server.getPluginManager().callEvent(event);
		assertFalse(event.isCancelled());
		// Issuing god a second time toggles it off again.
		server.dispatch(amy, "god Bob");
		server.damage(bob, 5);
		assertEquals(15, bob.getHealth());
	}

	@Test
	public void foodGodCancelsFoodChangesUntilTakenAway() {
		server.dispatch(bob, "foodgod");
		server.food(bob, 3);
		assertEquals(20, bob.getFoodLevel());
		server.dispatch(bob, "foodgod");
		server.food(bob, 3);
		assertEquals(3, bob.getFoodLevel());
	}

	// Bob takes god and food-god, quits, joins again and is hurt and starved
	private void rejoinAfterGodModes() {
		server.dispatch(bob, "god");
		server.dispatch(bob, "foodgod");
		server.quit(bob);
		// Joining creates a new Player at full health and food, so only surviving god modes can
		// keep the later damage and food change from applying.
		bob = server.join("Bob");
		server.damage(bob, 5);
		server.food(bob, 3);
	}

	@Test
	public void quitTakesGodModesAwayByDefault() {
		rejoinAfterGodModes();
		assertEquals(15, bob.getHealth());
		assertEquals(3, bob.getFoodLevel());
	}

	@Test
	public void quitKeepsGodModesWhenConfigSaysSo() throws Exception {
		// The Server resolves the data folder as its argument plus the plugin name, so the config
		// must sit in a child folder named after the plugin.
		File data = folder.newFolder("other", "HealthFood");
		Files.writeString(new File(data, "config.yml").toPath(), "remove_god_on_quit: false\nremove_foodgod_on_quit: false\n");
		server = new Server(data.getParentFile());
		bob = server.join("Bob");
		rejoinAfterGodModes();
		assertEquals(20, bob.getHealth());
		assertEquals(20, bob.getFoodLevel());
	}

	@Test
	public void missingTargetsChangeNothing() {
		server.food(bob, 4);
		// Without a target the console feed must leave Bob's level at 4.
		server.dispatch(server.console, "feed");
		assertEquals(4, bob.getFoodLevel());
		server.dispatch(bob, "heal Zed");
		assertTrue(out.toString().contains("[Bob] Cannot find player 'Zed'."));
	}
}
