// Stand-in for the Bukkit API: a task of the BukkitScheduler, run once or repeated until cancelled.
package org.bukkit.scheduler;

public class BukkitTask {
	final Runnable runnable;
	final long period;
	long nextTick;
	private boolean cancelled;

	BukkitTask(Runnable runnable, long firstTick, long period) {
		this.runnable = runnable;
		this.nextTick = firstTick;
		this.period = period;
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
