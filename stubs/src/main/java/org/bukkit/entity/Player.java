// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class Player extends HumanEntity {
	private final String name;
	private final List<PotionEffect> effects = new ArrayList<>();
	private int level, food = 20;
	private float exp;
	private double health = 20, maxHealth = 20;

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean performCommand(String command) {
		return getServer().dispatchCommand(this, command);
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
	}

	/**
	 * Only lowers health, not below 0, with no damage event or death, unlike Bukkit's damage.
	 */
	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}

	@Override
	public String toString() {
		return name + " " + getLocation() + " " + getGameMode() + " op " + isOp() + " level " + level + " exp " + exp
				+ " health " + health + "/" + maxHealth + " food " + food + " effects " + effects;
	}
}
