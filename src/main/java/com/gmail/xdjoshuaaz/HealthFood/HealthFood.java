/*
 * Bukkit plugin that makes chosen players immune to damage or to food-level changes, and that lets
 * players or the console fill a player's food or health. Two static lists of player names are the
 * shared state. onEnable registers listeners that cancel damage and food events for names in those
 * lists, and onCommand adds or removes names. A quit listener, registered only when a config flag
 * asks for it, removes names when their player leaves. Each step reports through logToConsole.
 */
package com.gmail.xdjoshuaaz.HealthFood;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class HealthFood extends JavaPlugin {
	
	/**
	 * Assigned in onEnable, which must run before the quit listener uses it; that listener reads
	 * the flags again on every quit.
	 */
	protected FileConfiguration config;
	public static HealthFood plugin;
	public final Logger logger = Logger.getLogger("Minecraft");
	
	// Log to the console using simple syntax
	public void logToConsole(String... args) {
		PluginDescriptionFile pdfFile = this.getDescription();
		String msg = new String("[" + pdfFile.getName() + "] ");
		if (args.length > 1) { msg += args[1]; }
		if (args.length > 2) { msg += " " + args[2]; }
		if (args.length > 3) { msg += " " + args[3]; }
		if (args.length > 4) { msg += " " + args[4]; }
		if (args.length > 5) { msg += " " + args[5]; }
		
		if (args[0].equals("high")) {
			logger.severe(msg);
		} else if (args[0].equals("medium")) {
			logger.warning(msg);
		} else {
			logger.info(msg);
		}
	}
	
	
	/**
	 * Holds the names of players who are immune to damage, and the damage listener reads it.
	 * onCommand checks contains before it adds a name, so a name is not stored twice.
	 */
	public static List<String> godEnabled = new ArrayList<String>();
	/**
	 * Holds the names of players whose food level cannot change, and the food listener reads it.
	 * It is toggled in the same way as godEnabled.
	 */
	public static List<String> foodEnabled = new ArrayList<String>();
	
	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		logToConsole("info", "EVENT_MESSAGE", "PLUGIN_DISABLED", "Version " + pdfFile.getVersion());
		
	}

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		// The quit-listener decision further down reads this config, so it has to be loaded first.
		config = getConfig(); // Get the config.yml's data
		
		logToConsole("info", "EVENT_MESSAGE", "PLUGIN_ENABLED", "Version " + pdfFile.getVersion());
		
		// Logs one header line that names the fields later lines use, in the order logToConsole
		// joins them.
		logToConsole("info", "<message type>", "<command sender / event>", "<command / action>", "<target>", "<output / error>");
		
		// Create an event-listener that will enforce the god-mode
		getServer().getPluginManager().registerEvent(Event.Type.ENTITY_DAMAGE, new EntityListener() {
			@Override
			public void onEntityDamage(EntityDamageEvent event) {
				// Ignore all entities that are not players
				if (!(event.getEntity() instanceof Player)) { return; }
				
				// The match is on the exact player name string. The cancel happens at Lowest
				// priority, which Bukkit runs first, so handlers at later priorities can still
				// change the outcome.
				if(godEnabled.contains(((Player)event.getEntity()).getName())){
					// This player is god-mode enabled.
					event.setCancelled(true);
				}
			}
		}, Event.Priority.Lowest, this);
		
		// Create an event-listener that will enforce the food-god-mode
		getServer().getPluginManager().registerEvent(Event.Type.FOOD_LEVEL_CHANGE, new EntityListener() {
			@Override
			public void onFoodLevelChange(FoodLevelChangeEvent event) {
				// Ignore all entities that are not players
				if (!(event.getEntity() instanceof Player)) { return; }
				
				// Cancelling the event keeps the food bar where it is, both when it would drop and
				// when it would rise.
				if(foodEnabled.contains(((Player)event.getEntity()).getName())){
					// This player is food-god-mode enabled.
					event.setCancelled(true);
				}
			}
		}, Event.Priority.Lowest, this);
		
		// Create an event-listener that removes god-modes from players who quit, if configured
		if (config.getBoolean("remove_god_on_quit") || config.getBoolean("remove_foodgod_on_quit")) {
			// This listener is registered only if at least one flag is true at enable time. Inside
			// it, each flag is checked again, so only the list that is configured for removal
			// loses the name.
			getServer().getPluginManager().registerEvent(Event.Type.PLAYER_QUIT, new PlayerListener() {
				@Override
				public void onPlayerQuit(PlayerQuitEvent event) {
					
					if (config.getBoolean("remove_god_on_quit")) {
						if(godEnabled.contains(event.getPlayer().getName())) {
							godEnabled.remove(event.getPlayer().getName());
							logToConsole("info", "EVENT_MESSAGE", "PLAYER_QUIT", "GOD", event.getPlayer().getName(), "DISABLED");
						}
					}
					
					if (config.getBoolean("remove_foodgod_on_quit")) {					
						if(foodEnabled.contains(event.getPlayer().getName())) {
							foodEnabled.remove(event.getPlayer().getName());
							logToConsole("info", "EVENT_MESSAGE", "PLAYER_QUIT", "FOODGOD", event.getPlayer().getName(), "DISABLED");
						}
					}
					
				}
			}, Event.Priority.Lowest, this);
		}
			
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String args[]){
		// Stays false only when the label matches none of the four commands; returning false makes
		// Bukkit show the command's usage text.
		Boolean returnVar = false;
		
		// When the sender is a player, a command with no arguments targets the sender themselves.
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
		}
		
        // Check which command was used
        if (commandLabel.equalsIgnoreCase("feed")) {
        	// Set the player to be the next or desired player
			if (args.length != 0) {
				// Bukkit.getPlayer returns null when no online player matches. The "Cannot find
				// player" branch below then handles it, because args is not empty.
				player = Bukkit.getPlayer(args[0]);
			}
			else if (player == null) {
				// From the console with no arguments, player is null and args is empty, so neither
				// branch below runs and this log line is the only result.
				logToConsole("info", "COMMAND_FAILED", sender.getName(), "FEED", "NULL", "CONSOLE_NO_PARAMS");
			}
			
			if (player != null) {
				// 20 is the full food bar in Minecraft.
				player.setFoodLevel(20);
				// This is an identity comparison: it tells apart a sender who targeted themselves,
				// who gets one message, from a sender acting on someone else, where both sides are
				// told.
				if (player != sender) {
					player.sendMessage("You have been fed by " + sender.getName() + ".");
					if (sender.getName() != "CONSOLE") {
						sender.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.WHITE + " has been fed.");
					}
				}
				else {
					player.sendMessage("You have been fed.");
				}
				logToConsole("info", "COMMAND", sender.getName(), "FEED", player.getName());
			} else if (args.length > 0) {
				if (sender.getName() != "CONSOLE") {
					sender.sendMessage("Cannot find player '" + args[0] + "'.");
				}
				logToConsole("info", "COMMAND_FAILED", sender.getName(), "FEED", args[0], "TARGET_OFFLINE");
			}
			// The command counts as handled even when the target was not found, so Bukkit shows no
			// usage text.
			returnVar = true;
        } else if (commandLabel.equalsIgnoreCase("foodgod")) {
        	// Set the player to be the next or desired player
			if (args.length != 0) {
				player = Bukkit.getPlayer(args[0]);
			}
			else if (player == null) {
				logToConsole("info", "COMMAND_FAILED", sender.getName(), "FOODGOD", "NULL", "CONSOLE_NO_PARAMS");
			}
			
			if (player != null) {
				// Records which way the toggle went, 1 when the name was added and 0 when it was
				// removed, so the messages below match the new state.
				Integer tempGod;
				if (foodEnabled.contains(player.getName())) {
					foodEnabled.remove(player.getName());
					tempGod = 0;
				}
				else {
					foodEnabled.add(player.getName());
					tempGod = 1;
				}

				if (tempGod == 1) {
					if (player != sender) {
						player.sendMessage("You received invulnerability to food level changes by " + sender.getName() + ".");
						if (sender.getName() != "CONSOLE") {
							sender.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.WHITE + " is now invulnerable to food level changes.");
						}
					}
					else {
						player.sendMessage("You are now invulnerable to food level changes.");
					}
					// The trailing ENABLED or DISABLED field lets console logs show the resulting
					// state.
					logToConsole("info", "COMMAND", sender.getName(), "FOODGOD", player.getName(), "ENABLED");
				}
				else if (tempGod == 0) {
					if (player != sender) {
						player.sendMessage("Your invulnerability to food level changes has been removed by " + sender.getName() + ".");
						if (sender.getName() != "CONSOLE") {
							sender.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.WHITE + " is now vulnerable to food level changes.");
						}
					}
					else {
						player.sendMessage("Your invulnerability to food level changes has been removed.");
					}
					logToConsole("info", "COMMAND", sender.getName(), "FOODGOD", player.getName(), "DISABLED");
				}
				
			} else if (args.length > 0) {
				if (sender.getName() != "CONSOLE") {
					sender.sendMessage("Cannot find player '" + args[0] + "'.");
				}
				logToConsole("info", "COMMAND_FAILED", sender.getName(), "FOODGOD", args[0], "TARGET_OFFLINE");
			}
			returnVar = true;
        } else if (commandLabel.equalsIgnoreCase("heal")) {
        	// Set the player to be the next or desired player
			if (args.length != 0) {
				player = Bukkit.getPlayer(args[0]);
			}
			else if (player == null) {
				logToConsole("info", "COMMAND_FAILED", sender.getName(), "HEAL", "NULL", "CONSOLE_NO_PARAMS");
			}
			
			if (player != null) {
				// Health is set to the player's own maximum rather than a fixed number.
				player.setHealth(player.getMaxHealth());
				if (player != sender) {
					player.sendMessage("You have been healed by " + sender.getName() + ".");
					if (sender.getName() != "CONSOLE") {
						sender.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.WHITE + " has been healed.");
					}
				}
				else {
					player.sendMessage("You have been healed.");
				}
				logToConsole("info", "COMMAND", sender.getName(), "HEAL", player.getName());
			} else if (args.length > 0) {
				if (sender.getName() != "CONSOLE") {
					sender.sendMessage("Cannot find player '" + args[0] + "'.");
				}
				logToConsole("info", "COMMAND_FAILED", sender.getName(), "HEAL", args[0], "TARGET_OFFLINE");
			}
			returnVar = true;
        } else if (commandLabel.equalsIgnoreCase("god")) {
        	// Set the player to be the next or desired player
			if (args.length != 0) {
				player = Bukkit.getPlayer(args[0]);
			}
			else if (player == null) {
				logToConsole("info", "COMMAND_FAILED", sender.getName(), "GOD", "NULL", "CONSOLE_NO_PARAMS");
			}
			
			if (player != null) {
				// Same toggle as foodgod, but on godEnabled, which the damage listener checks.
				Integer tempGod;
				if (godEnabled.contains(player.getName())) {
					godEnabled.remove(player.getName());
					tempGod = 0;
				}
				else {
					godEnabled.add(player.getName());
					tempGod = 1;
				}

				if (tempGod == 1) {
					if (player != sender) {
						player.sendMessage("You received invulnerability to damage by " + sender.getName() + ".");
						if (sender.getName() != "CONSOLE") {
							sender.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.WHITE + " is now invulnerable to damage.");
						}
					}
					else {
						player.sendMessage("You are now invulnerable to damage.");
					}
					// From this point the damage listener cancels every damage event for this name
					// until the command is run again or a configured quit removes it.
					logToConsole("info", "COMMAND", sender.getName(), "GOD", player.getName(), "ENABLED");
				}
				else if (tempGod == 0) {
					if (player != sender) {
						player.sendMessage("Your invulnerability to damage has been removed by " + sender.getName() + ".");
						if (sender.getName() != "CONSOLE") {
							sender.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.WHITE + " is now vulnerable to damage.");
						}
					}
					else {
						player.sendMessage("Your invulnerability to damage has been removed.");
					}
					logToConsole("info", "COMMAND", sender.getName(), "GOD", player.getName(), "DISABLED");
				}
				
			} else if (args.length > 0) {
				if (sender.getName() != "CONSOLE") {
					sender.sendMessage("Cannot find player '" + args[0] + "'.");
				}
				logToConsole("info", "COMMAND_FAILED", sender.getName(), "GOD", args[0], "TARGET_OFFLINE");
			}
			returnVar = true;
        }
        
        // true for any of the four commands, false otherwise.
        return returnVar;
	}

}
