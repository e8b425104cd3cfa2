// Stand-in for the Bukkit API (see README).
package org.bukkit.event.entity;

public class EntityExplodeEvent extends org.bukkit.event.Event {
}
