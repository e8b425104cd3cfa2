// Stand-in for the Bukkit API (see README).
package org.bukkit.event.block;

public class BlockSpreadEvent extends org.bukkit.event.Event {
}
