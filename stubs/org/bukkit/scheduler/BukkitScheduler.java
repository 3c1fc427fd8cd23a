// Stand-in for the Bukkit API: runs the plugin's tasks on the host's ticks, on the caller's thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private long currentTick;

	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(task, currentTick + delay, period);
		tasks.add(scheduled);
		return scheduled;
	}

	/**
	 * Runs the task once, on the next tick.
	 */
	public BukkitTask runTask(JavaPlugin plugin, Runnable task) {
		return runTaskTimer(plugin, task, 1, 0);
	}

	/**
	 * One tick: every task due runs once, a task made meanwhile waits for its delay, and a cancelled
	 * task, even one that cancels itself while it runs, is dropped.
	 */
	public void tick() {
		currentTick++;
		for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
			if (!task.isCancelled() && task.nextTick <= currentTick) {
				task.nextTick += task.period;
				task.runnable.run();
				// A period of 0 runs once here; Bukkit's runTaskTimer repeats it every tick.
				if (task.period <= 0) {
					task.cancel();
				}
			}
			if (task.isCancelled()) {
				tasks.remove(task);
			}
		}
	}

	public List<BukkitTask> getPendingTasks() {
		return tasks;
	}
}
