// Stand-in for the Bukkit API: the base of every event the PluginManager delivers; a handler may cancel it.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	/**
	 * Every event can be cancelled here, unlike Bukkit, where only Cancellable events can.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
