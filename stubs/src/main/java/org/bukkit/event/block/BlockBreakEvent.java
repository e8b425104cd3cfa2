// Stand-in for the Bukkit API (see README).
package org.bukkit.event.block;

import org.bukkit.entity.Player;

public class BlockBreakEvent extends org.bukkit.event.player.PlayerEvent {
	public BlockBreakEvent(Player player) {
		super(player);
	}
}
