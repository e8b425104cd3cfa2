// Stand-in for the Bukkit API (see README).
package org.bukkit;

import org.bukkit.block.Block;

/** A flat world whose highest block is at y 64 everywhere. */
public class World {
	private final String name;
	private long time;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public Block getHighestBlockAt(Location location) {
		return new Block(new Location(this, Math.floor(location.getX()), 64, Math.floor(location.getZ())));
	}
}
