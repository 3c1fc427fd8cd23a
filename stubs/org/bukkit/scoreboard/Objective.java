// Stand-in for the Bukkit API: an objective with a display name and a score for each entry name.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
	private final Scoreboard scoreboard;
	private final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
	private String displayName;

	Objective(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		scoreboard.slots.put(slot, this);
	}

	public Score getScore(OfflinePlayer entry) {
		return new Score(scores, entry.getName());
	}

	/**
	 * Each entry's name with its score; an entry is there once a score was set.
	 */
	public Map<String, Integer> getScores() {
		return scores;
	}
}
