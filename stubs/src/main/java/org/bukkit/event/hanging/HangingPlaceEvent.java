// Stand-in for the Bukkit API (see README).
package org.bukkit.event.hanging;

import org.bukkit.entity.Player;

public class HangingPlaceEvent extends org.bukkit.event.player.PlayerEvent {
	public HangingPlaceEvent(Player player) {
		super(player);
	}
}
