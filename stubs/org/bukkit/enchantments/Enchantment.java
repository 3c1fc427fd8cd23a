// Stand-in for the Bukkit API: the enchantments the plugin puts on its items.
package org.bukkit.enchantments;

public enum Enchantment {
	DURABILITY
}
