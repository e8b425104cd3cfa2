// Stand-in for the Bukkit API (see README).
package org.bukkit.event.hanging;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class HangingBreakByEntityEvent extends Event {
	private final HumanEntity remover;

	public HangingBreakByEntityEvent(HumanEntity remover) {
		this.remover = remover;
	}

	public HumanEntity getRemover() {
		return remover;
	}
}
