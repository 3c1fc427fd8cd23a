// Stand-in for the Bukkit API: a scoreboard's objectives and which one each display slot shows.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<Objective>();
	final Map<DisplaySlot, Objective> slots = new EnumMap<DisplaySlot, Objective>(DisplaySlot.class);

	/**
	 * Name and criteria are ignored here; Bukkit throws for a name already registered.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(this);
		objectives.add(objective);
		return objective;
	}

	public Objective getObjective(DisplaySlot slot) {
		return slots.get(slot);
	}

	public void clearSlot(DisplaySlot slot) {
		slots.remove(slot);
	}

	public void resetScores(OfflinePlayer entry) {
		for (Objective objective : objectives) {
			objective.getScores().remove(entry.getName());
		}
	}
}
