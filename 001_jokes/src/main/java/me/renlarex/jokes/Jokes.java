/*
 * Bukkit plugin that answers the joke command with a random line from its YAML configuration, and
 * can also greet joining players through a join listener. onEnable registers that listener. When
 * config.yml is empty, onEnable also writes a header, the settings and 26 numbered jokes, Joke.0
 * to Joke.25. On each call, onCommand reads joke-count, joke-color and enable-permissions from the
 * config field that onEnable fills, so commands depend on onEnable having run first. The listener
 * reads the same keys through the plugin's configuration.
 */
package me.renlarex.jokes;

import java.io.File;
import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Jokes extends JavaPlugin {
	public static Jokes plugin;
	public final Logger logger = Logger.getLogger("Minecraft");
        /**
         * Set in onEnable and null until then.
         */
        private Configuration config;
	public final JokesPL playerListener = new JokesPL(this);
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	    Random generator = new Random();
	    // joke-count is the highest joke index, so the range is inclusive
	    int NumJoke = config.getInt("joke-count", 0) + 1;
		// With joke-count 25, NumJoke is 26 and nextInt returns 0 to 25, matching keys Joke.0 to
		// Joke.25. A missing key gives NumJoke 1, so Joke.0 is always chosen. A joke-count below 0
		// makes the bound zero or negative, and nextInt then throws IllegalArgumentException.
		int JokeNum = generator.nextInt(NumJoke);
		// Numeric color code from the config, default 0, mapped to a ChatColor; the generated
		// config sets 2.
		ChatColor jokeColor = ChatColor.getByCode(config.getInt("joke-color", 0));
	// With permissions on, which is the default when the key is missing, a joke is sent only if
	// PermissionsEx is enabled and the sender passes the check. If PermissionsEx is not enabled,
	// only a log line is written.
	if (config.getBoolean("enable-permissions", true)==true) {
	if (!Bukkit.getServer().getPluginManager().isPluginEnabled("PermissionsEx")) {
		logger.info("[Jokes] You are not using PermissionsEx");
			} else {
				PermissionManager permissions = PermissionsEx.getPermissionManager();
	    // Either Bukkit's own permission check or the PermissionsEx manager can grant jokes.ask.
	    if(!sender.hasPermission("jokes.ask") && !permissions.has((Player) sender, "jokes.ask")) {
	    sender.sendMessage(ChatColor.RED + "You don't have permission");
	    } else {
	       if(label.equalsIgnoreCase("joke")) {
	    	   sender.sendMessage(jokeColor + config.getString("Joke." + JokeNum));
 	        }
	       }
		}
	     } else if(label.equalsIgnoreCase("joke")) {
	    	 sender.sendMessage(jokeColor + config.getString("Joke." + JokeNum));
	     }
		// Returning true on every path keeps Bukkit from printing the command's usage text.
		return true;
	}
	public void onDisable() {
		logger.info("[Jokes] Jokes is disabled");
 
	}
 

	public void onEnable() {
		PluginDescriptionFile pdffile = this.getDescription();
 
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvent(Event.Type.PLAYER_JOIN, playerListener, Event.Priority.Normal, this);
		
		
		logger.info("[Jokes] " + pdffile.getName() + " version " + pdffile.getVersion() + " is enabled");
		// The folder and an empty file are created first so the length test below can tell a fresh
		// install from an existing config.
		File configloc = new File("plugins/Jokes");
		configloc.mkdir();
		File configfile = new File("plugins/Jokes/config.yml");
		if(!configfile.exists()) {
		    try {
		        logger.info("[Jokes] Creating config file...");
		        configfile.createNewFile();
		    } catch(Exception e) {
		        logger.info("[Jokes] Error when creating config file.");
		    }
		}
		
		config = this .getConfiguration();
		 
		// Defaults are written only while the file is still empty, so edits to an existing config
		// survive restarts; save writes the header and properties to disk.
		if(configfile.length() == 0) {
			config.setHeader("#$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$" + 
	                   "\n#This is the jokes config file, treat it nicely... " + 
	                   "\n#To change the joke color use numeral color codes without the &" + 
	                   "\n#Make sure the jokes you use are one liners!" + 
	                   "\n#The joke-count property is the highest joke number you have in the config file. " + 
	                   "\n#I hope you lol!" + 
	                   "\n#$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$" + "\n\n");
		   // This must equal the highest Joke.N index written below, here 25, so the random pick
		   // covers every joke and nothing past them.
		   config.setProperty("joke-count", 25);
		   config.setProperty("enable-permissions", false);
		   config.setProperty("joke-color", 2);
		   config.setProperty("joke-on-player-join", false);
		   config.setProperty("Joke.0", "We never really grow up, we only learn how to act in public.");
		   config.setProperty("Joke.1", "War does not determine who is right - only who is left.");
		   config.setProperty("Joke.2", "Knowledge is knowing a tomato is a fruit; Wisdom is not putting it in a fruit salad.");
		   config.setProperty("Joke.3", "I thought I wanted a career, turns out I just wanted paychecks.");
		   config.setProperty("Joke.4", "A computer once beat me at chess, but it was no match for me at kick boxing.");
		   config.setProperty("Joke.5", "How is it one careless match can start a forest fire, but it takes a whole box to start a campfire?");
		   config.setProperty("Joke.6", "A bus station is where a bus stops. A train station is where a train stops. On my desk, I have a work station..");
		   config.setProperty("Joke.7", "The knee is a device for finding furniture in a dark room.");
		   config.setProperty("Joke.8", "The sole purpose of a child's middle name, is so he can tell when he's really in trouble.");
		   config.setProperty("Joke.9", "Crowded elevators smell different to midgets.");
		   config.setProperty("Joke.10", "You do not need a parachute to skydive. You only need a parachute to skydive twice.");
		   config.setProperty("Joke.11", "Artificial intelligence is no match for natural stupidity.");
		   config.setProperty("Joke.12", "Always borrow money from a pessimist. He won't expect it back.");
		   config.setProperty("Joke.13", "My opinions may have changed, but not the fact that I am right.");
		   config.setProperty("Joke.14", "Money can't buy happiness, but it sure makes misery easier to live with.");
		   config.setProperty("Joke.15", "I intend to live forever. So far, so good.");
		   config.setProperty("Joke.16", "Just remember...if the world didn't suck, we'd all fall off.");
		   config.setProperty("Joke.17", "I used to be indecisive. Now I'm not sure.");
		   config.setProperty("Joke.18", "You're never too old to learn something stupid.");
		   config.setProperty("Joke.19", "When tempted to fight fire with fire, remember that the Fire Department usually uses water.");
		   config.setProperty("Joke.20", "Does this rag smell like chloroform to you?");
		   config.setProperty("Joke.21", "To be sure of hitting the target, shoot first and call whatever you hit the target.");
		   config.setProperty("Joke.22", "If winning isn't everything why do they keep score?");
		   config.setProperty("Joke.23", "If at first you don't succeed, skydiving is not for you!");
		   config.setProperty("Joke.24", "Hallmark Card, I am so miserable without you, it's almost like you're still here.");
		   config.setProperty("Joke.25", "Whoever coined the phrase 'Quiet as a mouse' has never stepped on one.");
		  config.save();
		}
	}
}
