// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class HumanEntity extends CommandSender {
	private Location location;
	private boolean op;
	private GameMode gameMode = GameMode.SURVIVAL;

	public HumanEntity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Only stores the Location; Bukkit's returns a boolean and fires PlayerTeleportEvent.
	 */
	public void teleport(Location location) {
		this.location = location;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}
}
