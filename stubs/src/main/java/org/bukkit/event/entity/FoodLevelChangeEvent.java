// Stand-in for the Bukkit API (see README).
package org.bukkit.event.entity;

import org.bukkit.event.Event;

/**
 * Carries no entity, unlike Bukkit's.
 */
public class FoodLevelChangeEvent extends Event {
	private int foodLevel;

	public FoodLevelChangeEvent(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}
}
