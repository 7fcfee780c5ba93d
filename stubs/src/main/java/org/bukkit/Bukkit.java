package org.bukkit;

/*
 * Stand-in for Bukkit's Bukkit class: the static way to the running server.
 */
public final class Bukkit {
	static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}
}
