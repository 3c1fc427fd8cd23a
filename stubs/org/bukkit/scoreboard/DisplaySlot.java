// Stand-in for the Bukkit API: where a scoreboard objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
