// Stand-in for the Bukkit API: the metadata of leather armour, which adds a colour.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
	private Color color;

	public Color getColor() {
		// This is null until set here; Bukkit gives the default leather colour.
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other) && Objects.equals(color, ((LeatherArmorMeta) other).color);
	}
}
