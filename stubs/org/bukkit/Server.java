// Stand-in for a Minecraft server (not the real one): a plugin manager, a scheduler and the recipes, with no world physics.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();

	/**
	 * Makes a new server the one that Bukkit's static calls reach, then loads and enables the plugin
	 * that plugin.yml names.
	 */
	public static Server start() {
		Server server = new Server();
		Bukkit.setServer(server);
		server.pluginManager.enablePlugin(server.pluginManager.loadPlugin());
		return server;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public List<ShapedRecipe> getRecipes() {
		return recipes;
	}

	/**
	 * Starts the plugin, prints every recipe it registered and disables it again.
	 */
	public static void main(String[] args) {
		Server server = start();
		for (ShapedRecipe recipe : server.recipes) {
			ItemStack result = recipe.getResult();
			ItemMeta meta = result.getItemMeta();
			System.out.println(result.getType() + " \"" + meta.getDisplayName() + "\" lore " + meta.getLore() + " shape "
					+ Arrays.toString(recipe.getShape()) + " ingredients " + recipe.getIngredientMap());
		}
		server.pluginManager.disablePlugins();
	}
}
