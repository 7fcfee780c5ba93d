package org.bukkit.event.player;

/*
 * Stand-in for Bukkit's PlayerListener: a plug-in's listener overrides what it handles.
 */
public class PlayerListener {
	public void onPlayerJoin(PlayerJoinEvent event) {
	}
}
