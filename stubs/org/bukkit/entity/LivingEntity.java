// Stand-in for the Bukkit API: an entity with health, potion effects and eyes.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
	private double health = 20;
	private final List<PotionEffect> potionEffects = new ArrayList<PotionEffect>();

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Only lowers health here; in Bukkit this also raises a damage event.
	 */
	public void damage(double amount, Entity source) {
		health = Math.max(0, health - amount);
	}

	public void addPotionEffect(PotionEffect effect) {
		potionEffects.add(effect);
	}

	public List<PotionEffect> getActivePotionEffects() {
		return potionEffects;
	}

	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	/**
	 * The first non-air block along the look from the eyes within maxDistance, else the air block at
	 * its end; transparent is not read.
	 */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Location at = getEyeLocation();
		Vector step = at.getDirection().multiply(0.1);
		Block block = at.getBlock();
		for (int steps = 0; steps < maxDistance * 10 && block.getType().equals(Material.AIR); steps++) {
			block = at.add(step.getX(), step.getY(), step.getZ()).getBlock();
		}
		return block;
	}

	/**
	 * An arrow at the eyes, moving one block a tick along the look.
	 */
	public Arrow shootArrow() {
		Arrow arrow = new Arrow(getEyeLocation(), this);
		arrow.setVelocity(getLocation().getDirection());
		return arrow;
	}
}
