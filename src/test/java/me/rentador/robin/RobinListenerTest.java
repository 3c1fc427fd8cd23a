/*
 * Drives RobinListener through the server's plugin manager, one feature per test: suit checks, the
 * grappling gun, the line launcher ride, seat and sidebar, gliding, damage changes and the bullet
 * shield, the shuriken, the utility belt and the static helpers. Each test starts a new server and
 * an empty world with one player at the centre of block (0, 64, 0). It builds items with
 * Main.Setname, fires events with call and runs timed tasks with ticks. Entities here record a
 * velocity but never move, so tests read the velocity a handler set and move the player themselves
 * by teleport.
 */
package me.rentador.robin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Test;

/**
 * Each handler and public call of RobinListener through the plugin as the stand-in host loads it.
 */
public class RobinListenerTest {
	private Server server;
	private World world;
	private Player player;

	/**
	 * A new Server for every test; start also makes it the server that Bukkit's static calls
	 * reach.
	 */
	@Before
	public void start() {
		server = Server.start();
		world = new World();
		// The eyes are 1.62 higher, at 65.62, so the eye-level block is at y 65.
		player = new Player(new Location(world, 0.5, 64, 0.5));
	}

	/**
	 * The display name is just the material name; the lore string is what the suit and item checks
	 * compare.
	 */
	private static ItemStack item(Material type, String lore) {
		return Main.Setname(new ItemStack(type, 1), type.name(), lore);
	}

	/**
	 * A full suit: an item with the same lore in each of the four armour slots.
	 */
	private void wear(String lore) {
		player.getInventory().setHelmet(item(Material.LEATHER_HELMET, lore));
		player.getInventory().setChestplate(item(Material.LEATHER_CHESTPLATE, lore));
		player.getInventory().setLeggings(item(Material.LEATHER_LEGGINGS, lore));
		player.getInventory().setBoots(item(Material.LEATHER_BOOTS, lore));
	}

	private void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	private void click(Action action) {
		call(new PlayerInteractEvent(player, action));
	}

	/**
	 * Teleports first so a handler reading the player's location sees the destination, while the
	 * event still carries the old location as from.
	 */
	private void move(Location to) {
		Location from = player.getLocation();
		player.teleport(to);
		call(new PlayerMoveEvent(player, from, to));
	}

	private void ticks(int count) {
		for (int i = 0; i < count; i++) {
			server.getScheduler().tick();
		}
	}

	/**
	 * Full Robin suit and the grappling gun (a stick with Robin lore), looking straight up with
	 * pitch -90; the yaw varies so the landing can be checked to keep it.
	 */
	private void aimGrapplingGunUp(float yaw) {
		wear("Robin");
		player.setItemInHand(item(Material.STICK, "Robin"));
		player.teleport(new Location(world, 0.5, 64, 0.5, yaw, -90));
	}

	/**
	 * Glass goes in the eye-level row y 65 at each given z: positive z is ahead, since yaw 0 looks
	 * toward +z, and negative z is behind.
	 */
	private void clickLineLauncher(String suit, int... glassZ) {
		wear(suit);
		player.setItemInHand(item(Material.WOOD_PICKAXE, "Robin"));
		for (int z : glassZ) {
			world.getBlockAt(0, 65, z).setType(Material.GLASS);
		}
		click(Action.RIGHT_CLICK_AIR);
	}

	private void assertVelocity(double x, double y, double z) {
		Vector velocity = player.getVelocity();
		assertEquals(x, velocity.getX(), 1e-9);
		assertEquals(y, velocity.getY(), 1e-9);
		assertEquals(z, velocity.getZ(), 1e-9);
	}

	// Suit checks

	@Test
	public void suitChecksNeedTheHoodAndTheAskedSlotWithExactlyTheSameLore() {
		// With empty armour slots no suit check passes.
		assertFalse(RobinListener.Robin(player, "none"));
		wear("Robin");
		// For a full Robin suit each of these slot names passes, and the NightWing check fails on
		// the same items because the lore differs.
		for (String type : new String[] { "none", "leggings", "boots", "chest" }) {
			assertTrue(type, RobinListener.Robin(player, type));
			assertFalse(type, RobinListener.NightWing(player, type));
		}
		// A slot name outside these four gives false even with the suit on.
		assertFalse(RobinListener.Robin(player, "gloves"));
		player.getInventory().setBoots(null);
		assertFalse(RobinListener.Robin(player, "boots"));
		// One piece with other lore is enough to fail that slot's check.
		player.getInventory().setLeggings(item(Material.LEATHER_LEGGINGS, "NightWing"));
		assertFalse(RobinListener.Robin(player, "leggings"));
		ItemStack chest = player.getInventory().getChestplate();
		ItemMeta meta = chest.getItemMeta();
		// A second lore line fails the check, so the lore must be exactly [Robin].
		meta.setLore(Arrays.asList("Robin", "Hood"));
		chest.setItemMeta(meta);
		assertFalse(RobinListener.Robin(player, "chest"));
		// The right lore on the wrong item type in the head slot fails even the none check, so the
		// hood must be a leather helmet.
		player.getInventory().setHelmet(item(Material.LEATHER_BOOTS, "Robin"));
		assertFalse(RobinListener.Robin(player, "none"));
		wear("NightWing");
		assertTrue(RobinListener.NightWing(player, "chest"));
	}

	// Grappling Gun

	@Test
	public void grapplingGunPullsThenASneakPressLandsThePlayerOnTheBlockAboveTheTarget() {
		// Yaw 30 is expected unchanged after the landing.
		aimGrapplingGunUp(30);
		// Set so the test can check that the landing resets it to 0.
		player.setFallDistance(5);
		// Five blocks above the eye-level block, straight up from the player's column.
		world.getBlockAt(0, 70, 0).setType(Material.GLASS);
		click(Action.RIGHT_CLICK_AIR);
		ticks(1);
		// The landing point is the corner (0, 71, 0) of the block above the glass. From (0.5, 64,
		// 0.5) the offset is (-0.5, 7, -0.5), with length sqrt(49.5). The expected velocity is
		// half its unit vector, a pull of 0.5 per tick.
		double length = Math.sqrt(0.25 + 49 + 0.25);
		assertVelocity(-0.25 / length, 3.5 / length, -0.25 / length);
		// Pressing sneak starts the timed pull that ends in the landing.
		call(new PlayerToggleSneakEvent(player, true));
		// The distance is 7, so the pull lasts 14 ticks.
		ticks(13);
		// Velocity is only recorded, so nothing moves the player before the last tick and y is
		// still 64.
		assertEquals(64, player.getLocation().getY(), 0);
		ticks(1);
		Location at = player.getLocation();
		// The player lands on the corner of the block above the glass and keeps yaw 30 and pitch
		// -90.
		assertEquals(Arrays.asList(0.0, 71.0, 0.0, 30.0, -90.0),
				Arrays.asList(at.getX(), at.getY(), at.getZ(), (double) at.getYaw(), (double) at.getPitch()));
		assertVelocity(0, 0, 0);
		assertEquals(0, player.getFallDistance(), 0);
		// No task outlives the landing.
		assertTrue(server.getScheduler().getPendingTasks().isEmpty());
	}

	@Test
	public void releasingSneakAfterAPressEndsTheGrappleAtOnce() {
		aimGrapplingGunUp(0);
		world.getBlockAt(0, 70, 0).setType(Material.GLASS);
		click(Action.RIGHT_CLICK_AIR);
		ticks(1);
		call(new PlayerToggleSneakEvent(player, true));
		// The release follows the press before any tick runs.
		call(new PlayerToggleSneakEvent(player, false));
		// Thirty ticks is well past the 14 that a pull would take, yet there is no landing and no
		// task is left.
		ticks(30);
		assertTrue(server.getScheduler().getPendingTasks().isEmpty());
		assertEquals(64, player.getLocation().getY(), 0);
	}

	@Test
	public void grapplingGunRefusesATargetOutOfRangeTooLowOrWithNoRoomAbove() {
		aimGrapplingGunUp(0);
		// Nothing is placed yet, so the target is air and the reply is Out of range.
		click(Action.RIGHT_CLICK_AIR);
		// The glass sits in the eye-level block itself, where the target search starts, so it is
		// found at once and is too low.
		world.getBlockAt(0, 65, 0).setType(Material.GLASS);
		click(Action.RIGHT_CLICK_AIR);
		// Cleared so the look reaches y 70 again; the glass at 71 then leaves no free block above
		// the target.
		world.getBlockAt(0, 65, 0).setType(Material.AIR);
		world.getBlockAt(0, 70, 0).setType(Material.GLASS);
		world.getBlockAt(0, 71, 0).setType(Material.GLASS);
		click(Action.RIGHT_CLICK_AIR);
		assertEquals(Arrays.asList(ChatColor.RED + "Out of range", ChatColor.RED + "Too low",
				ChatColor.RED + "Nothing to stand on!"), player.getMessages());
		assertTrue(server.getScheduler().getPendingTasks().isEmpty());
	}

	// Line Launcher ride and seat

	@Test
	public void lineLauncherRidesOnlyBetweenTwoBlocksAndEndsNearTheFront() {
		// Glass only ahead and none behind, so no ride starts and no task is left after a tick.
		clickLineLauncher("NightWing", 10);
		ticks(1);
		assertTrue(server.getScheduler().getPendingTasks().isEmpty());
		// Glass behind at z -5 as well; the ride then runs forward, toward +z.
		world.getBlockAt(0, 65, -5).setType(Material.GLASS);
		click(Action.RIGHT_CLICK_AIR);
		ticks(1);
		// The ride speed is 0.75 along the look.
		assertVelocity(0, 0, 0.75);
		// Sneaking during the ride slows it to 0.01.
		player.setSneaking(true);
		ticks(1);
		assertVelocity(0, 0, 0.01);
		// z 9.5 lies in block 9, just before the glass at z 10; reaching it ends the ride and its
		// task.
		player.teleport(new Location(world, 0.5, 64, 9.5));
		ticks(1);
		assertTrue(server.getScheduler().getPendingTasks().isEmpty());
	}

	@Test
	public void droppingAnItemDuringARideSeatsThePlayerOnGlassThatGoesOnTheNextMove() {
		// Glass both ahead and behind, so the ride starts with this click.
		clickLineLauncher("Robin", 10, -5);
		PlayerDropItemEvent drop = new PlayerDropItemEvent(player);
		call(drop);
		// The drop itself is cancelled, so the item stays with the player.
		assertTrue(drop.isCancelled());
		ticks(1);
		assertTrue(server.getScheduler().getPendingTasks().isEmpty());
		// The tick ends the ride, puts glass at y 65 in the player's column and raises the player
		// to y 66 on top of it.
		assertEquals(Material.GLASS, world.getBlockAt(0, 65, 0).getType());
		assertEquals(66, player.getLocation().getY(), 0);
		// Still in block x 0, z 0, since z 0.9 floors to 0, so the glass stays.
		move(new Location(world, 0.5, 66, 0.9));
		assertEquals(Material.GLASS, world.getBlockAt(0, 65, 0).getType());
		// x 1.5 lies in block 1, another block, so the glass turns back into air.
		move(new Location(world, 1.5, 66, 0.9));
		assertEquals(Material.AIR, world.getBlockAt(0, 65, 0).getType());
	}

	// Line Launcher sidebar

	@Test
	public void holdingTheLineLauncherShowsWhichWaysHaveABlockAndLettingGoClearsIt() {
		// Holding the line launcher is enough; no suit is worn.
		player.setItemInHand(item(Material.WOOD_PICKAXE, "Robin"));
		// Glass 50 blocks ahead at eye level.
		world.getBlockAt(0, 65, 50).setType(Material.GLASS);
		move(new Location(world, 0.5, 64, 0.5));
		Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		assertEquals("Line Launcher", sidebar.getDisplayName());
		Map<String, Integer> scores = new HashMap<String, Integer>();
		// With glass only ahead, one entry is expected in green with score 1 and the other in red
		// with 0.
		scores.put(ChatColor.GREEN + "/\\", 1);
		scores.put(ChatColor.RED + "\\/", 0);
		assertEquals(scores, sidebar.getScores());
		// Switching to another item and then moving removes the sidebar objective.
		player.setItemInHand(item(Material.STICK, "Robin"));
		move(new Location(world, 0.5, 64, 1.5));
		assertNull(player.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
	}

	// Glide

	@Test
	public void glidingFollowsTheLookAndHaltsWhenLookingUp() {
		wear("Robin");
		player.setSneaking(true);
		// Sneaking in the suit alone does not glide, so the velocity stays zero.
		move(new Location(world, 0.5, 64, 1.5));
		assertVelocity(0, 0, 0);
		// The right click turns gliding on.
		click(Action.RIGHT_CLICK_AIR);
		// Yaw 90 with pitch 0 looks toward -x, so the expected velocity is 0.3 times the
		// horizontal look.
		move(new Location(world, 0.5, 64, 2.5, 90, 0));
		assertVelocity(-0.3, 0, 0);
		// Looking up by 20 degrees halts the glide.
		move(new Location(world, 0.5, 64, 3.5, 90, -20));
		assertVelocity(0, 0, 0);
		// A second right click turns gliding off, so a level look no longer sets a velocity.
		click(Action.RIGHT_CLICK_AIR);
		move(new Location(world, 0.5, 64, 4.5, 90, 0));
		assertVelocity(0, 0, 0);
	}

	// Fighting and the Bullet Shield

	@Test
	public void itemsWithRobinOrNightWingLoreDealFourTimesTheDamage() {
		// Two blocks from the player; only the damage amount is read.
		Player target = new Player(new Location(world, 2.5, 64, 0.5));
		EntityDamageByEntityEvent punch = new EntityDamageByEntityEvent(player, target, DamageCause.ENTITY_ATTACK, 5);
		call(punch);
		assertEquals("empty hand", 5, punch.getDamage(), 0);
		// Robin and NightWing lore turn 5 into 20, four times as much; any other lore leaves it at
		// 5.
		for (String lore : new String[] { "Robin", "NightWing", "Joker" }) {
			player.setItemInHand(item(Material.STICK, lore));
			EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(player, target, DamageCause.ENTITY_ATTACK, 5);
			call(hit);
			assertEquals(lore, lore.equals("Joker") ? 5 : 20, hit.getDamage(), 0);
		}
	}

	@Test
	public void theCraftedBulletShieldBlocksHitsAndPushesAwayFromTheAttacker() {
		// Index 5 of the registered recipes is the bullet shield, as MainTest lists them.
		player.setItemInHand(server.getRecipes().get(5).getResult());
		// From the attacker to the player the offset is (-3, 0, -4), with length 5; the expected
		// push (-1.2, 0, -1.6) is twice its unit vector.
		Player attacker = new Player(new Location(world, 3.5, 64, 4.5));
		EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(attacker, player, DamageCause.ENTITY_ATTACK, 4);
		call(hit);
		assertTrue(hit.isCancelled());
		assertVelocity(-1.2, 0, -1.6);
		player.setVelocity(new Vector());
		// Sneaking still blocks the hit but gives no push.
		player.setSneaking(true);
		hit = new EntityDamageByEntityEvent(attacker, player, DamageCause.ENTITY_ATTACK, 4);
		call(hit);
		assertTrue(hit.isCancelled());
		assertVelocity(0, 0, 0);
		player.setSneaking(false);
		// The arrow starts at the attacker's eyes, with the same x and z, so the push matches the
		// punch.
		hit = new EntityDamageByEntityEvent(attacker.shootArrow(), player, DamageCause.PROJECTILE, 4);
		call(hit);
		assertTrue(hit.isCancelled());
		assertVelocity(-1.2, 0, -1.6);
		player.setVelocity(new Vector());
		// An arrow with no shooter, as from a dispenser, pushes away from the arrow itself.
		hit = new EntityDamageByEntityEvent(new Arrow(new Location(world, 3.5, 64, 4.5), null), player,
				DamageCause.PROJECTILE, 4);
		call(hit);
		assertTrue(hit.isCancelled());
		assertVelocity(-1.2, 0, -1.6);
	}

	// Body armour

	@Test
	public void bodyArmourQuartersDamageAndOnlyTheRobinChestCancelsAFall() {
		// With the full Robin suit an 8-point hit drops to 2, a quarter.
		wear("Robin");
		EntityDamageEvent hit = new EntityDamageEvent(player, DamageCause.ENTITY_ATTACK, 8);
		call(hit);
		assertEquals(2, hit.getDamage(), 0);
		// A downward velocity, so the test can watch how the fall handler changes it.
		player.setVelocity(new Vector(0, -1, 0));
		EntityDamageEvent fall = new EntityDamageEvent(player, DamageCause.FALL, 8);
		call(fall);
		assertTrue(fall.isCancelled());
		// The fall is cancelled and the velocity goes from (0, -1, 0) to (0, 3, 0). The NightWing
		// fall below goes from 3 to -9, so both fit a factor of -3.
		assertVelocity(0, 3, 0);
		wear("NightWing");
		fall = new EntityDamageEvent(player, DamageCause.FALL, 8);
		call(fall);
		// The NightWing suit does not cancel the fall; it only quarters it, from 8 to 2.
		assertFalse(fall.isCancelled());
		assertEquals(2, fall.getDamage(), 0);
		assertVelocity(0, -9, 0);
		wear("Robin");
		player.setSneaking(true);
		// Sneak and right click, the same start as in the glide test; after it the fall leaves the
		// velocity at -9.
		click(Action.RIGHT_CLICK_AIR);
		call(new EntityDamageEvent(player, DamageCause.FALL, 8));
		assertVelocity(0, -9, 0);
	}

	// Shuriken

	@Test
	public void aShurikenIsAFastBouncingArrowThatSlowsWhatItHitsAndIsThenRemoved() {
		wear("Robin");
		player.setItemInHand(item(Material.NETHER_STAR, "Robin"));
		click(Action.LEFT_CLICK_AIR);
		// Index 1, because the player added itself to the world's entities first.
		Arrow arrow = (Arrow) world.getEntities().get(1);
		assertTrue(arrow.doesBounce());
		assertSame(player, arrow.getShooter());
		// Yaw 0 looks toward +z, so the arrow moves 5 blocks a tick along the look.
		assertEquals(5, arrow.getVelocity().getZ(), 1e-9);
		Player target = new Player(new Location(world, 0.5, 64, 6.5));
		// The server calls the hit event before the damage event of the entity hit.
		call(new ProjectileHitEvent(arrow));
		EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(arrow, target, DamageCause.PROJECTILE, 6);
		call(hit);
		// A shuriken hit does no damage; instead the target gets Slowness for 100 ticks at
		// amplifier 600.
		assertEquals(0, hit.getDamage(), 0);
		PotionEffect slow = target.getActivePotionEffects().get(0);
		assertEquals(Arrays.asList(PotionEffectType.SLOW, 100, 600),
				Arrays.asList(slow.getType(), slow.getDuration(), slow.getAmplifier()));
		assertFalse(world.getEntities().contains(arrow));
		click(Action.LEFT_CLICK_AIR);
		// Index 2: the first arrow was removed, which leaves the player and the target ahead of
		// the new one.
		arrow = (Arrow) world.getEntities().get(2);
		call(new ProjectileHitEvent(arrow));
		// A hit on no entity leaves the arrow in the world until the next tick removes it.
		ticks(1);
		assertFalse(world.getEntities().contains(arrow));
		hit = new EntityDamageByEntityEvent(arrow, target, DamageCause.PROJECTILE, 6);
		call(hit);
		// After that the arrow no longer changes damage, so the hit keeps its 6.
		assertEquals(6, hit.getDamage(), 0);
	}

	// Utility Belt

	@Test
	public void theUtilityBeltIsTheSameNineSlotInventoryEveryTime() {
		// The belt opens for the NightWing suit too, with sneak and a left click.
		wear("NightWing");
		player.setSneaking(true);
		click(Action.LEFT_CLICK_BLOCK);
		Inventory belt = player.getOpenInventory();
		assertEquals("Utility Belt", belt.getTitle());
		assertEquals(9, belt.getSize());
		belt.setItem(0, item(Material.NETHER_STAR, "Robin"));
		// Null closes the open inventory.
		player.openInventory(null);
		click(Action.LEFT_CLICK_AIR);
		// Reopened with a left click in the air, the belt still holds the item put in before, so
		// it keeps its contents between openings.
		assertEquals(item(Material.NETHER_STAR, "Robin"), player.getOpenInventory().getItem(0));
	}

	// Shirieken

	@Test
	public void shiriekenDamagesLivingEntitiesWithinTwoBlocksAndRemovesTheEntity() {
		Arrow star = new Arrow(new Location(world, 10.5, 64, 0.5), player);
		// This player is offset (2, 1, 0) from the arrow, inside the reach of two blocks; the far
		// one is 3 blocks away in x.
		Player near = new Player(new Location(world, 12.5, 65, 0.5));
		Player far = new Player(new Location(world, 13.5, 64, 0.5));
		new RobinListener().Shirieken(player, star);
		// 6 damage from 20 leaves 14; the far player keeps its full 20.
		assertEquals(14, near.getHealth(), 0);
		assertEquals(20, far.getHealth(), 0);
		assertFalse(world.getEntities().contains(star));
	}

	// yawToFace

	@Test
	public void yawToFaceGivesTheFaceThePlayerLooksAt() {
		assertEquals(BlockFace.SOUTH, RobinListener.yawToFace(0));
		assertEquals(BlockFace.EAST, RobinListener.yawToFace(-90));
		assertEquals(BlockFace.SOUTH_WEST, RobinListener.yawToFace(45));
		// The one-argument form agrees with passing true here, where 45 gives a diagonal.
		assertEquals(BlockFace.SOUTH_WEST, RobinListener.yawToFace(45, true));
		// With false only the four main faces come back: 180 is north and 90 is west.
		assertEquals(BlockFace.NORTH, RobinListener.yawToFace(180, false));
		assertEquals(BlockFace.WEST, RobinListener.yawToFace(90, false));
	}
}
