// Stand-in for the Bukkit API: an arrow that knows who shot it.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {
	private final LivingEntity shooter;
	private boolean bounce;

	public Arrow(Location location, LivingEntity shooter) {
		super(EntityType.ARROW, location);
		this.shooter = shooter;
	}

	public LivingEntity getShooter() {
		return shooter;
	}

	public boolean doesBounce() {
		return bounce;
	}

	public void setBounce(boolean bounce) {
		this.bounce = bounce;
	}
}
