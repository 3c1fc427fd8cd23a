/*
 * Checks what starting and then disabling the plugin on a fresh server leaves behind, and how
 * Main.Setname treats an item. The first test captures the log lines of the whole cycle. It then
 * inspects the registered listener and the eight shaped recipes in the order they were added,
 * checking for each a one-line summary, the lore and, for the four armour pieces, their dye colour
 * and enchantment. The second test checks Setname on a single stick.
 */
package me.rentador.robin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.Test;

public class MainTest {

	@Test
	public void enablingRegistersTheListenerAndEightRecipesAndDisablingLogs() {
		// Final so the anonymous handler below can append to it; it collects every message logged
		// while the handler is attached.
		final List<String> logged = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// Attached before Server.start so the enable message is caught, and removed right after
		// disabling so later logging never reaches this list.
		Logger.getLogger("Minecraft").addHandler(handler);
		Server server = Server.start();
		server.getPluginManager().disablePlugins();
		Logger.getLogger("Minecraft").removeHandler(handler);
		assertEquals(Arrays.asList("Robin Enabled", "Robin Disabled"), logged);

		// The keys of the handler map are the registered listener objects, so this expects exactly
		// one listener.
		List<Listener> listeners = new ArrayList<Listener>(server.getPluginManager().getHandlers().keySet());
		assertEquals(1, listeners.size());
		assertTrue(listeners.get(0) instanceof RobinListener);

		// Each line joins the result type, the display name, Arrays.toString of the shape rows and
		// the ingredient map's toString, so the key order the map prints matters.
		String[] expected = {
				"LEATHER_HELMET §2Robin's Hood [lll, ldl] {d=DIAMOND, l=LEATHER}",
				"LEATHER_CHESTPLATE §2Robin's Chestplate [ldl, lll, lll] {d=DIAMOND, l=LEATHER}",
				"LEATHER_LEGGINGS §2Robin's Leggings [lll, ldl, lal] {d=DIAMOND, l=LEATHER}",
				"LEATHER_BOOTS §2Robin's Boots [ldl, lal] {d=DIAMOND, l=LEATHER}",
				"STICK Grappling Gun [isd, aai] {i=IRON_INGOT, d=DIAMOND, s=STRING}",
				"PISTON_BASE §2Bullet Shield [iii, idi, iii] {i=IRON_INGOT, d=DIAMOND}",
				"WOOD_PICKAXE Line Launcher [isi, idi, aia] {i=IRON_INGOT, d=DIAMOND, s=STRING}",
				"NETHER_STAR §2Shuriken [aia, idi, aia] {i=IRON_INGOT, d=DIAMOND}" };
		// Dye colours of the first four recipes: the helmet, chestplate, leggings and boots, in
		// that order.
		Color[] colours = { Color.BLACK, Color.RED, Color.BLACK, Color.fromRGB(218, 165, 32) };
		List<ShapedRecipe> recipes = server.getRecipes();
		assertEquals(expected.length, recipes.size());
		for (int i = 0; i < expected.length; i++) {
			ItemStack result = recipes.get(i).getResult();
			ItemMeta meta = result.getItemMeta();
			assertEquals(expected[i], result.getType() + " " + meta.getDisplayName() + " "
					+ Arrays.toString(recipes.get(i).getShape()) + " " + recipes.get(i).getIngredientMap());
			assertEquals(Arrays.asList("Robin"), meta.getLore());
			// Only indices 0 to 3 are armour, so only they are cast to LeatherArmorMeta.
			if (i < colours.length) {
				assertEquals(colours[i], ((LeatherArmorMeta) meta).getColor());
				// Boxed so that assertEquals compares it with the Integer level stored in the
				// enchantment map.
				assertEquals(Integer.valueOf(100), result.getEnchantments().get(Enchantment.DURABILITY));
			}
		}
	}

	@Test
	public void setnameNamesTheSameItemAndAnEmptyDescriptionKeepsTheLore() {
		ItemStack stick = new ItemStack(Material.STICK, 1);
		// assertSame shows that Setname edits and returns the very stack it was given, not a copy.
		assertSame(stick, Main.Setname(stick, "Grappling Gun", "Robin"));
		// With an empty description the name changes, but the lore set by the call above stays
		// [Robin].
		Main.Setname(stick, "Stick", "");
		assertEquals("Stick", stick.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("Robin"), stick.getItemMeta().getLore());
	}
}
