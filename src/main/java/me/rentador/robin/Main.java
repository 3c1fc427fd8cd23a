/*
 * Registers an event listener, then builds eight named custom items and adds a shaped crafting
 * recipe for each, so crafting that pattern yields the item. Each item first passes through
 * Setname, which sets its display name and a one-line "Robin" lore. The four leather armor pieces
 * are then dyed and given a level 100 durability enchantment. The only field is the logger, which
 * reports enable and disable.
 */
package me.rentador.robin;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	Logger Log = Logger.getLogger("Minecraft");

	public void onEnable() {
		Log.info("Robin Enabled");
		PluginManager manager = getServer().getPluginManager();
		// Registering with this plugin ties the listener's lifetime to the plugin, so its handlers
		// stop when the plugin is disabled.
		manager.registerEvents(new RobinListener(), this);
		// Robin's Hood
		ItemStack RobinsHood = new ItemStack(Material.LEATHER_HELMET, 1);
		RobinsHood = Setname(RobinsHood, ChatColor.DARK_GREEN + "Robin's Hood", "Robin");
		// The cast holds only because the stack is leather armor. getItemMeta returns a copy, so
		// the dyed meta must be written back with setItemMeta or the colour is lost. It is fetched
		// after Setname, so the name and lore already stored carry over.
		LeatherArmorMeta RobinsHoodsMeta = (LeatherArmorMeta) RobinsHood.getItemMeta();
		RobinsHoodsMeta.setColor(Color.BLACK);
		RobinsHood.setItemMeta(RobinsHoodsMeta);
		// addUnsafeEnchantment bypasses Bukkit's level limit, which lets durability go far past
		// its normal maximum.
		RobinsHood.addUnsafeEnchantment(Enchantment.DURABILITY, 100);
		// The recipe result is a new stack copied from the prepared item. In the pattern, l is
		// leather and d is diamond, and the pattern has two rows.
		ShapedRecipe RH = new ShapedRecipe(new ItemStack(RobinsHood)).shape("lll", "ldl").setIngredient('d', Material.DIAMOND)
				.setIngredient('l', Material.LEATHER);
		Bukkit.addRecipe(RH);
		// Robin's Chest
		ItemStack RobinsChest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		RobinsChest = Setname(RobinsChest, ChatColor.DARK_GREEN + "Robin's Chestplate", "Robin");
		LeatherArmorMeta RobinsChestsMeta = (LeatherArmorMeta) RobinsChest.getItemMeta();
		RobinsChestsMeta.setColor(Color.RED);
		RobinsChest.setItemMeta(RobinsChestsMeta);
		RobinsChest.addUnsafeEnchantment(Enchantment.DURABILITY, 100);
		ShapedRecipe RC = new ShapedRecipe(new ItemStack(RobinsChest)).shape("ldl", "lll", "lll")
				.setIngredient('d', Material.DIAMOND).setIngredient('l', Material.LEATHER);
		Bukkit.addRecipe(RC);
		// Robin's Leggings
		ItemStack RobinsLeggings = new ItemStack(Material.LEATHER_LEGGINGS, 1);
		RobinsLeggings = Setname(RobinsLeggings, ChatColor.DARK_GREEN + "Robin's Leggings", "Robin");
		LeatherArmorMeta RobinsLeggingssMeta = (LeatherArmorMeta) RobinsLeggings.getItemMeta();
		RobinsLeggingssMeta.setColor(Color.BLACK);
		RobinsLeggings.setItemMeta(RobinsLeggingssMeta);
		RobinsLeggings.addUnsafeEnchantment(Enchantment.DURABILITY, 100);
		ShapedRecipe RL = new ShapedRecipe(new ItemStack(RobinsLeggings)).shape("lll", "ldl", "lal")
				.setIngredient('d', Material.DIAMOND).setIngredient('l', Material.LEATHER);
		Bukkit.addRecipe(RL);
		// Robin's Boots
		ItemStack RobinsShoes = new ItemStack(Material.LEATHER_BOOTS, 1);
		RobinsShoes = Setname(RobinsShoes, ChatColor.DARK_GREEN + "Robin's Boots", "Robin");
		LeatherArmorMeta RobinsShoessMeta = (LeatherArmorMeta) RobinsShoes.getItemMeta();
		// Unlike the other pieces, the boots take a colour built from RGB components rather than a
		// Color constant.
		RobinsShoessMeta.setColor(Color.fromRGB(218, 165, 32));
		RobinsShoes.setItemMeta(RobinsShoessMeta);
		RobinsShoes.addUnsafeEnchantment(Enchantment.DURABILITY, 100);
		ShapedRecipe RB = new ShapedRecipe(new ItemStack(RobinsShoes)).shape("ldl", "lal").setIngredient('d', Material.DIAMOND)
				.setIngredient('l', Material.LEATHER);
		Bukkit.addRecipe(RB);
		// Grappling Gun
		ItemStack GrapplingGun = new ItemStack(Material.STICK, 1);
		// No ChatColor prefix is added, so the name shows in the client's default item-name style.
		GrapplingGun = Setname(GrapplingGun, "Grappling Gun", "Robin");
		// In this pattern, i is an iron ingot, s is string and d is diamond.
		ShapedRecipe GG = new ShapedRecipe(new ItemStack(GrapplingGun)).shape("isd", "aai").setIngredient('i', Material.IRON_INGOT)
				.setIngredient('d', Material.DIAMOND).setIngredient('s', Material.STRING);
		Bukkit.addRecipe(GG);
		// Bullet Shield
		ItemStack BulletShield = new ItemStack(Material.PISTON_BASE, 1);
		BulletShield = Setname(BulletShield, ChatColor.DARK_GREEN + "Bullet Shield", "Robin");
		ShapedRecipe BS = new ShapedRecipe(new ItemStack(BulletShield)).shape("iii", "idi", "iii")
				.setIngredient('i', Material.IRON_INGOT).setIngredient('d', Material.DIAMOND);
		Bukkit.addRecipe(BS);
		// Line Launcher
		ItemStack LineLauncher = new ItemStack(Material.WOOD_PICKAXE, 1);
		LineLauncher = Setname(LineLauncher, "Line Launcher", "Robin");
		ShapedRecipe LL = new ShapedRecipe(new ItemStack(LineLauncher)).shape("isi", "idi", "aia")
				.setIngredient('i', Material.IRON_INGOT).setIngredient('d', Material.DIAMOND)
				.setIngredient('s', Material.STRING);
		Bukkit.addRecipe(LL);
		
		//Shurikens
		ItemStack Shuriken = new ItemStack(Material.NETHER_STAR, 1);
		Shuriken = Setname(Shuriken, ChatColor.DARK_GREEN + "Shuriken", "Robin");
		ShapedRecipe S = new ShapedRecipe(new ItemStack(Shuriken)).shape("aia", "idi", "aia")
				.setIngredient('i', Material.IRON_INGOT).setIngredient('d', Material.DIAMOND);
		Bukkit.addRecipe(S);
	}

	public void onDisable() {
		Log.info("Robin Disabled");
	}

	/**
	 * Mutates the given stack and returns that same stack, so callers may reassign or ignore the
	 * result. Description becomes a single-entry lore list. An empty string leaves any existing
	 * lore untouched, and a null Description throws at equals.
	 */
	public static ItemStack Setname(ItemStack item, String Name, String Description) {
		ItemMeta meta = item.getItemMeta();
		List<String> lore = Arrays.asList(Description);
		if (!Description.equals(""))
			meta.setLore(lore);
		meta.setDisplayName(Name);
		item.setItemMeta(meta);
		return item;
	}
}
