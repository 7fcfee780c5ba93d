package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.command.CommandSender;

/*
 * Stand-in for Bukkit's Player: what is sent to them prints as "[NAME] text", and they have a
 * permission only while they are an operator.
 */
public class Player implements CommandSender {
	private final String name;
	private final PrintStream out;
	private final Set<String> ops;

	public Player(String name, PrintStream out, Set<String> ops) {
		this.name = name;
		this.out = out;
		this.ops = ops;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return ops.contains(name);
	}
}
