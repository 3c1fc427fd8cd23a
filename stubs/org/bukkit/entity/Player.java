// Stand-in for the Bukkit API: a player with armour slots, an item in hand, chat, a scoreboard and an open inventory.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity {
	private final PlayerInventory inventory = new PlayerInventory();
	private ItemStack itemInHand = new ItemStack(Material.AIR, 0);
	private boolean sneaking;
	private final List<String> messages = new ArrayList<String>();
	/**
	 * Null until set in this stub, unlike Bukkit, where a player always has a scoreboard, at first
	 * the server's main one.
	 */
	private Scoreboard scoreboard;
	/**
	 * In Bukkit, getOpenInventory gives an InventoryView, which shows the player's own crafting
	 * view when nothing else is open; here it is the Inventory last passed to openInventory, or
	 * null.
	 */
	private Inventory openInventory;

	public Player(Location location) {
		super(EntityType.PLAYER, location);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	/**
	 * Messages are only collected into a list, which getMessages hands back; Bukkit's Player has
	 * no such method.
	 */
	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}
}
