package org.bukkit.command;

/*
 * Stand-in for Bukkit's Command: the server hands one to onCommand; the plug-ins read the label instead.
 */
public class Command {
}
