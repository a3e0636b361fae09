// Stand-in for the Bukkit API of a Minecraft server: the server that loads the plugin, routes commands and fires events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			System.out.println(message);
		}
	};
	public final JavaPlugin plugin;
	private final PluginDescriptionFile description;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();

	// Loads and enables the plugin that plugin.yml names
	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.server = this;
		description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Only the whole name matches here, ignoring case, whereas Bukkit's getPlayer also accepts a
	 * name prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Player join(String name) {
		Player player = new Player(name);
		players.put(name.toLowerCase(), player);
		return player;
	}

	public void quit(Player player) {
		players.remove(player.getName().toLowerCase());
		pluginManager.callEvent(new PlayerQuitEvent(player));
	}

	public void damage(Player player, int amount) {
		// This event holds no damage amount, so listeners can only cancel it; Bukkit's event
		// carries the amount and lets it be changed.
		EntityDamageEvent event = new EntityDamageEvent(player);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) { player.setHealth(Math.max(0, player.getHealth() - amount)); }
	}

	public void food(Player player, int level) {
		FoodLevelChangeEvent event = new FoodLevelChangeEvent(player);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) { player.setFoodLevel(level); }
	}

	// Hands a command line to the plugin if plugin.yml declares the command
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		if (description.getCommands().containsKey(words[0].toLowerCase())) {
			// A blank Command is passed, unlike Bukkit, which passes the registered command
			// object.
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command.");
		}
	}

	// Runs one console line
	public void console(String line) {
		String[] words = line.trim().split("\\s+");
		Player player = words.length > 1 ? getPlayer(words[1]) : null;
		if (words[0].isEmpty()) {
			return;
		} else if (words[0].equals("join")) {
			join(words[1]);
		} else if (words[0].equals("list")) {
			for (Player online : players.values()) {
				System.out.println(online.getName() + ": health " + online.getHealth() + ", food " + online.getFoodLevel());
			}
		} else if (!Arrays.asList("quit", "damage", "food", "as").contains(words[0])) {
			dispatch(console, line);
		} else if (player == null) {
			System.out.println("No player '" + (words.length > 1 ? words[1] : "") + "' is online.");
		} else if (words[0].equals("quit")) {
			quit(player);
		} else if (words[0].equals("damage")) {
			damage(player, Integer.parseInt(words[2]));
		} else if (words[0].equals("food")) {
			food(player, Integer.parseInt(words[2]));
		} else {
			dispatch(player, line.trim().split("\\s+", 3)[2]);
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.console(line);
			} catch (RuntimeException e) {
				System.out.println("Cannot run '" + line + "': " + e);
			}
		}
		server.plugin.onDisable();
	}
}
