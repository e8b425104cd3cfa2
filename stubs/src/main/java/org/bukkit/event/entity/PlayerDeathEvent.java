// Stand-in for the Bukkit API (see README).
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.event.Event;

/**
 * No player; drops are strings, not ItemStacks.
 */
public class PlayerDeathEvent extends Event {
	private final List<String> drops;
	private String deathMessage;

	public PlayerDeathEvent(List<String> drops, String deathMessage) {
		this.drops = drops;
		this.deathMessage = deathMessage;
	}

	public List<String> getDrops() {
		return drops;
	}

	public String getDeathMessage() {
		return deathMessage;
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}
}
