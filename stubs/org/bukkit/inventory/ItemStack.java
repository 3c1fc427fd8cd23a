// Stand-in for the Bukkit API: a stack of items with its metadata and enchantments.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta;
	private final Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
		if (type != Material.AIR) {
			this.meta = type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
		}
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount);
		meta = stack.meta == null ? null : stack.meta.clone();
		enchantments.putAll(stack.enchantments);
	}

	public Material getType() {
		return type;
	}

	/**
	 * A copy: a change to it counts only once handed back through setItemMeta. AIR has none: null.
	 */
	public ItemMeta getItemMeta() {
		return meta == null ? null : meta.clone();
	}

	/**
	 * Whether the stack carries a name or lore.
	 */
	public boolean hasItemMeta() {
		return meta != null && (meta.getDisplayName() != null || meta.getLore() != null);
	}

	public boolean setItemMeta(ItemMeta meta) {
		// A null meta throws here; Bukkit takes null as clearing the meta.
		this.meta = meta.clone();
		return true;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return enchantments;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemStack)) {
			return false;
		}
		ItemStack stack = (ItemStack) other;
		return type == stack.type && amount == stack.amount && Objects.equals(meta, stack.meta)
				&& enchantments.equals(stack.enchantments);
	}

	@Override
	public int hashCode() {
		return type.hashCode() * 31 + Objects.hashCode(meta);
	}
}
