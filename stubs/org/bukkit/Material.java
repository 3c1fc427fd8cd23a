// Stand-in for the Bukkit API: the materials the plugin and its host use.
package org.bukkit;

public enum Material {
	AIR, GLASS, LEATHER, DIAMOND, IRON_INGOT, STRING, STICK, PISTON_BASE, WOOD_PICKAXE, NETHER_STAR,
	LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS
}
