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
	private Configuration config;
	public final JokesPL playerListener = new JokesPL(this);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		Random generator = new Random();		//Define the generator
		// joke-count is the highest joke number, not how many jokes there are, and nextInt's bound
		// is exclusive, so one is added. The default 25 gives nextInt(26), which picks Joke.0 to
		// Joke.25. If the key is missing it reads 0, so only Joke.0 is shown. A joke-count below 0
		// makes the bound zero or negative, and nextInt then throws IllegalArgumentException.
		int numJoke = config.getInt("joke-count", 0) + 1; //Pulls joke-count from the config and adds one, as 0 counts as one
        int jokeNum = generator.nextInt(numJoke); //Creates variable jokeNum with config set limit.
        // joke-color holds a numeric color code without the &, as the config header says. The
        // default written to the file is 2.
        ChatColor jokeColor = ChatColor.getByCode(config.getInt("joke-color", 0));
        // If the key is missing, permissions are checked. The generated config writes false, so a
        // fresh install lets everyone ask.
        if (config.getBoolean("enable-permissions", true))
        {
        	if (Bukkit.getServer().getPluginManager().isPluginEnabled("PermissionsEx")){ //Checks if PermissionsEx is enabled
         		PermissionManager permissions = PermissionsEx.getPermissionManager();
         		// Only players can pass the PermissionsEx check. The console and other senders
         		// fall through to the built-in hasPermission check.
         		boolean canAskUsingEx  = sender instanceof Player && permissions.has((Player) sender, "jokes.ask");
         		if(canAskUsingEx) { //If player has permission, continue.
         	    	// Any label other than "joke" sends nothing, whatever the sender's
         	    	// permissions.
         	    	if(label.equalsIgnoreCase("joke")) sender.sendMessage(jokeColor +  config.getString("Joke." + jokeNum)); //Checks to see if command is /joke, if so then it outputs a joke
         		}
         		else if (sender.hasPermission("jokes.ask")) {
         			if(label.equalsIgnoreCase("joke")) sender.sendMessage(jokeColor +  config.getString("Joke." + jokeNum)); //Checks to see if command is /joke, if so then it outputs a joke
         		}
         		else sender.sendMessage(ChatColor.RED + "You don't have permission"); //If player does not have permission, display message.
         
         	}
         	else {
         		if (sender.hasPermission("jokes.ask")) {
         			if(label.equalsIgnoreCase("joke")) sender.sendMessage(jokeColor +  config.getString("Joke." + jokeNum)); //Checks to see if command is /joke, if so then it outputs a joke
         		}
         		else sender.sendMessage(ChatColor.RED + "You don't have permission"); //If player does not have permission, display message.
         	
         	}
        }
        else {
        	if(label.equalsIgnoreCase("joke")) sender.sendMessage(jokeColor +  config.getString("Joke." + jokeNum)); //Checks to see if command is /joke, if so then it outputs a joke
        	
        }        
        
        		
        // This is always true, so Bukkit never shows the command's usage text, even when nothing
        // was sent.
        return true;                            //At end of code, returns true as command was completed.
	}


	public void onDisable() {                                   // When disabling plugin
		logger.info("[Jokes] Jokes is disabled");	//Inform console the plugin is disabled.
	}


	public void onEnable()                                                       
	{
	 PluginDescriptionFile pdffile = this.getDescription();       
	 PluginManager pm = getServer().getPluginManager(); //Registers events and plugin     
	 pm.registerEvent(Event.Type.PLAYER_JOIN, playerListener, Event.Priority.Normal, this);
	 logger.info("[Jokes] " + pdffile.getName() + " version " + pdffile.getVersion() + " is enabled"); //Inform console plugin is enabled.

	 // These paths are relative to the server's working directory.
	 new File("plugins/Jokes").mkdir(); // Make plugin folder.
	 File configFile = new File("plugins/Jokes/config.yml");
	 
	 if (!configFile.exists()) { // If config file does not exist continue.
	 try {
	 logger.info("[Jokes] Creating config file...");
	 configFile.createNewFile(); //Creates config file.
	 } 
	 catch (Exception e) {
	 logger.info("[Jokes] Error when creating config file."); // Tells console error when creating file.
	 }
	 }
		 
	 config = getConfiguration(); //Gets config and adds below properties
	 // Defaults are written only when the file is empty, so an edited config is never overwritten.
	 // This check also runs when creating the file failed.
	 if(configFile.length() == 0) { //if config is empty, then...
	 config.setHeader("#$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$\n" +
			"#This is the jokes config file, treat it nicely... \n" +
			"#To change the joke color use numeral color codes without the &\n" +
			"#Make sure the jokes you use are one liners!\n" + 
			"#The joke-count property is the highest joke number you have in the config file. \n" + 
			"#I hope you lol!\n" + 
			"#$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$\n\n"); //Setting header of config.
	 // This must equal the highest Joke.N key below. If it is larger, the missing numbers can be
	 // picked. If it is smaller, the higher jokes are never shown.
	 config.setProperty("joke-count", 25); //Sets joke-count, remember to set it back to the highest joke number!
	 config.setProperty("enable-permissions", false); //Enables/Disables permissions
	 config.setProperty("joke-color", 2); //Color of joke text
	 config.setProperty("joke-on-player-join", false); //Shows a joke when a player joins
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
	 // Without this save the defaults stay in memory, and the file stays empty.
	 config.save(); //Saves config.
	 }
		 
	}
}
