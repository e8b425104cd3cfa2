// Stand-in for the Bukkit API (see README).
package org.bukkit.event.weather;

public class WeatherChangeEvent extends org.bukkit.event.Event {
}
