// Stand-in for the Bukkit API: the chat colours the plugin uses, each printing as its section-sign code.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), DARK_GREEN('2'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
