/*
 * Player-join listener that sends the joining player one random joke, picked the same way as for
 * the joke command, when joke-on-player-join is true; the setting defaults to true when unset.
 */
package me.renlarex.jokes;

import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

public class JokesPL extends PlayerListener {
	public static Jokes plugin;
    public final Logger logger = Logger.getLogger("Minecraft");

    public JokesPL(Jokes instance) {
        // The plugin reference is static, so every listener instance shares it.
        this.plugin = instance;
    }


	    public void onPlayerJoin(PlayerJoinEvent event) {
	    Random generator = new Random();
		ChatColor jokeColor = ChatColor.getByCode(plugin.getConfiguration().getInt("joke-color", 0));
	    int NumJoke = plugin.getConfiguration().getInt("joke-count", 0) + 1;
		int JokeNum = generator.nextInt(NumJoke);
		if(plugin.getConfiguration().getBoolean("joke-on-player-join", true) == true) {
	        event.getPlayer().sendMessage(jokeColor + plugin.getConfiguration().getString("Joke." + JokeNum));
		}
	 }
	
}
