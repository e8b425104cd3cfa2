// Stand-in for the Bukkit API (see README).
package org.bukkit.event;

public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public String getEventName() {
		return getClass().getSimpleName();
	}
}
