// Stand-in for the Bukkit API (see README).
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class BlockPlaceEvent extends org.bukkit.event.player.PlayerEvent {
	public BlockPlaceEvent(Player player) {
		super(player);
	}
}
