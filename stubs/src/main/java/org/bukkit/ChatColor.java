package org.bukkit;

/*
 * Stand-in for Bukkit's ChatColor: one of the sixteen colour codes 0 to 15, written before a text
 * as the section sign and the code's hex digit.
 */
public final class ChatColor {
	public static final ChatColor RED = new ChatColor(12);

	private final int code;

	private ChatColor(int code) {
		this.code = code;
	}

	// Gives null for a number that is no colour code.
	public static ChatColor getByCode(int code) {
		return code >= 0 && code < 16 ? new ChatColor(code) : null;
	}

	@Override
	public String toString() {
		return "\u00A7" + Integer.toHexString(code);
	}
}
