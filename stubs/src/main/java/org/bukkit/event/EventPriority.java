// Stand-in for the Bukkit API (see README).
package org.bukkit.event;

/** Handlers are called in this order. */
public enum EventPriority {
	LOWEST, NORMAL, HIGH
}
