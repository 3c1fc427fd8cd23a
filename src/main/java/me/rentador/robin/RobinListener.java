/*
 * Gives players in leather-helmet armour sets whose lore reads "Robin" or "NightWing" a set of
 * abilities driven by Bukkit events: gliding, a grappling hook, a line launcher that carries them
 * along a straight horizontal line, shuriken arrows, a bullet shield, held-item damage boosts,
 * armour damage reduction and a per-player utility belt inventory. Robin and NightWing check the
 * helmet plus one other armour slot, and they gate gliding, armour protection and every click
 * ability. Per-player state lives in static maps keyed by Player, several used only as presence
 * markers, and the grapple and line rides run as one-tick repeating scheduler tasks kept in Grap
 * and LineLauncherTask. GrappleEvent starts those tasks from clicks; sneak toggles, item drops,
 * arrival checks inside the tasks and a fresh launch stop them, while move events apply gliding
 * and the direction sidebar.
 */
package me.rentador.robin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.util.Vector;

/**
 * One listener instance handles all abilities, but its maps are static, so they are shared by
 * every instance and last as long as the class is loaded.
 */
public class RobinListener implements Listener {
	/**
	 * Each player's belt is created on first opening and then reused, so items left in it are
	 * still there the next time it is opened.
	 */
	private final static HashMap<Player, Inventory> UtilityBelt = new HashMap<Player, Inventory>();
	/**
	 * Only the presence of a key matters: present means gliding is switched on. The stored string
	 * is never read.
	 */
	private static final HashMap<Player, String> Glide = new HashMap<Player, String>();
	/**
	 * Holds the running grapple task; while a player has an entry, Glide leaves their velocity
	 * alone.
	 */
	private static final HashMap<Player, BukkitTask> Grap = new HashMap<Player, BukkitTask>();
	/**
	 * Set by the grapple task once the pull has ended, to the air block the player is teleported
	 * onto if sneak is held.
	 */
	private static final HashMap<Player, Block> GrappBlock = new HashMap<Player, Block>();
	/**
	 * Backward end of the current line; the line task moves the player only while this map has an
	 * entry, so removing it halts the ride at once.
	 */
	private static final HashMap<Player, Block> LineBeforeBlock = new HashMap<Player, Block>();
	/**
	 * Forward end of the current line, the block the ride heads for.
	 */
	private static final HashMap<Player, Block> LineAfterBlock = new HashMap<Player, Block>();
	/**
	 * Holds the running line task; a player with an entry is not glided and can drop an item to
	 * perch on glass.
	 */
	private static final HashMap<Player, BukkitTask> LineLauncherTask = new HashMap<Player, BukkitTask>();
	/**
	 * Marker set when sneak is pressed during a grapple; releasing sneak afterwards ends the
	 * grapple, and the grapple task teleports the player up if it is still present at the end of
	 * the pull.
	 */
	private static final HashMap<Player, String> GrapSneak = new HashMap<Player, String>();
	/**
	 * Tick counter of the current grapple task, read and incremented once per tick to cap how long
	 * the pull lasts.
	 */
	private static final HashMap<Player, Integer> GrapNum = new HashMap<Player, Integer>();
	/**
	 * Marker that the player is perched on the glass block placed by LineLauncherSit.
	 */
	private static final HashMap<Player, Integer> LLsit = new HashMap<Player, Integer>();
	/**
	 * Marker that LineLauncher set its sidebar, so the sidebar is cleared only when this listener
	 * put it there.
	 */
	private static final HashMap<Player, Integer> ScoreBoardAdded = new HashMap<Player, Integer>();
	/**
	 * Arrows thrown as shurikens, mapped to the player who threw them.
	 */
	private static final HashMap<Arrow, Player> Shurikens = new HashMap<Arrow, Player>();

	/**
	 * True only when the helmet is a leather helmet whose lore list is exactly ["Robin"]. For
	 * "none" that is enough; for "leggings", "boots" or "chest" the item in that slot must also
	 * carry exactly that lore, whatever its material. Any other type string gives false. For
	 * example a Robin helmet with plain leggings makes Robin(p, "none") true but Robin(p,
	 * "leggings") false.
	 */
	static boolean Robin(Player player, String type) {
		ItemStack armour = player.getInventory().getHelmet();
		if (armour != null) {
			if (armour.getType().equals(Material.LEATHER_HELMET)) {
				if (armour.getItemMeta().getLore() != null) {

					List<String> Lore = Arrays.asList("Robin");
					if (armour.getItemMeta().getLore().equals(Lore)) {
						if (type.equals("none")) {
							return true;
						} else if (type.equals("leggings")) {

							armour = player.getInventory().getLeggings();
							if (armour != null) {
								if (armour.getItemMeta().getLore() != null) {
									if (armour.getItemMeta().getLore()
											.equals(Lore)) {
										return true;
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}

						} else if (type.equals("boots")) {

							armour = player.getInventory().getBoots();
							if (armour != null) {
								if (armour.getItemMeta().getLore() != null) {
									if (armour.getItemMeta().getLore()
											.equals(Lore)) {
										return true;
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}
						} else if (type.equals("chest")) {

							armour = player.getInventory().getChestplate();
							if (armour != null) {
								if (armour.getItemMeta().getLore() != null) {
									if (armour.getItemMeta().getLore()
											.equals(Lore)) {
										return true;
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}
						} else {
							return false;
						}

					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {

				return false;

			}

		} else {
			return false;
		}

	}

	/**
	 * Same test as Robin, with the lore list ["NightWing"] in place of ["Robin"].
	 */
	static boolean NightWing(Player player, String type) {
		ItemStack armour = player.getInventory().getHelmet();
		if (armour != null) {
			if (armour.getType().equals(Material.LEATHER_HELMET)) {
				if (armour.getItemMeta().getLore() != null) {

					List<String> Lore = Arrays.asList("NightWing");
					if (armour.getItemMeta().getLore().equals(Lore)) {
						if (type.equals("none")) {
							return true;
						} else if (type.equals("leggings")) {

							armour = player.getInventory().getLeggings();
							if (armour != null) {
								if (armour.getItemMeta().getLore() != null) {
									if (armour.getItemMeta().getLore()
											.equals(Lore)) {
										return true;
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}

						} else if (type.equals("boots")) {

							armour = player.getInventory().getBoots();
							if (armour != null) {
								if (armour.getItemMeta().getLore() != null) {
									if (armour.getItemMeta().getLore()
											.equals(Lore)) {
										return true;
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}
						} else if (type.equals("chest")) {

							armour = player.getInventory().getChestplate();
							if (armour != null) {
								if (armour.getItemMeta().getLore() != null) {
									if (armour.getItemMeta().getLore()
											.equals(Lore)) {
										return true;
									} else {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}
						} else {
							return false;
						}

					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {

				return false;

			}

		} else {
			return false;
		}

	}

	/**
	 * The four cardinal faces in clockwise order, one per 90 degrees of yaw starting at yaw 0.
	 */
	public static final BlockFace[] axis = { BlockFace.NORTH, BlockFace.EAST,
			BlockFace.SOUTH, BlockFace.WEST };
	/**
	 * The eight faces in clockwise order, one per 45 degrees of yaw starting at yaw 0.
	 */
	public static final BlockFace[] radial = { BlockFace.NORTH,
			BlockFace.NORTH_EAST, BlockFace.EAST, BlockFace.SOUTH_EAST,
			BlockFace.SOUTH, BlockFace.SOUTH_WEST, BlockFace.WEST,
			BlockFace.NORTH_WEST };

	/**
	 * The same face as the two-argument overload with sub-cardinal directions.
	 */
	public static BlockFace yawToFace(final float yaw) {
		return yawToFace(yaw, true);
	}

	/**
	 * Yaw 0 looks south, so indexing from NORTH and taking the opposite face gives the face the
	 * player looks toward. The mask keeps the rounded index in range for negative yaw as well: yaw
	 * -90 rounds to -2, -2 & 7 is 6, radial[6] is WEST, and its opposite EAST is where yaw -90
	 * looks. Yaw 180 without sub-cardinals gives 2 & 3, SOUTH, opposite NORTH.
	 */
	public static BlockFace yawToFace(final float yaw,
			final boolean useSubCardinalDirections) {
		if (useSubCardinalDirections) {
			return radial[Math.round(yaw / 45f) & 0x7].getOppositeFace();
		}
		return axis[Math.round(yaw / 90f) & 0x3].getOppositeFace();
	}
	
	@EventHandler
	public void LineLauncherSit(PlayerDropItemEvent event){
		final Player player = event.getPlayer();
		if (LineLauncherTask.containsKey(player)) {
			event.setCancelled(true);
			LineBeforeBlock.remove(player);
			LineAfterBlock.remove(player);
			if (LineLauncherTask.containsKey(player)) {
				LineLauncherTask.get(player).cancel();
				LineLauncherTask.remove(player);
			}
			// The glass goes one block above the feet, and the player is lifted two blocks so they
			// stand on it: feet in block Y 64 put glass at 65 and the player at about 66.
			Location location = player.getLocation();
			location.setY(location.getBlockY() + 1);
			location.getBlock().setType(Material.GLASS);
			if (LLsit.containsKey(player)) {
				LLsit.remove(player);
			}
			// put would replace an existing entry anyway, so the removal above leaves the result
			// unchanged.
			LLsit.put(player, 1);
			player.teleport(player.getLocation().add(0, 2, 0));

		}
	}
	
	@EventHandler
	public void LineLauncher(PlayerMoveEvent event){
		
		final Player player = event.getPlayer();
		if (LLsit.containsKey(player)){
			// Moving within the same block keeps the perch; on leaving it, the block under the old
			// position is set to air, which is the glass when the player is standing on it.
			if (!event.getFrom().getBlock().equals(event.getTo().getBlock())){
				event.getFrom().getBlock().getRelative(BlockFace.DOWN).setType(Material.AIR);
				LLsit.remove(player);

			}
		}
		// The sidebar appears only while a wooden pickaxe with lore exactly ["Robin"] is held, and
		// it needs no armour check.
		if (player.getItemInHand().getType()
				.equals(Material.WOOD_PICKAXE)) {
			if (player.getItemInHand().getItemMeta().getLore() != null) {
				if (player.getItemInHand().getItemMeta().getLore()
						.equals(Arrays.asList("Robin"))) {
					
					ScoreboardManager manager = Bukkit.getScoreboardManager();
					// A fresh scoreboard is built on every move event and replaces the player's
					// current one further down.
					Scoreboard board = manager.getNewScoreboard();

					Objective objective = board.registerNewObjective("test",
							"dummy");
					objective.setDisplaySlot(DisplaySlot.SIDEBAR);
					objective.setDisplayName("Line Launcher");
					// scoreboard stuff

					BlockFace face = yawToFace(player.getLocation().getYaw(),
							false);
					Block blockUp = player.getLocation().getBlock()
							.getRelative(BlockFace.UP);
					int Distance = 50;
					boolean canForward = false;
					boolean canBackward = false;
					// All 50 blocks are scanned; the flag turns true at the first non-air block
					// and stays true, so a wall 7 blocks ahead and one 50 blocks ahead both count
					// as a line end.
					for (int i = 1; i <= Distance; i++) {
						if (!blockUp.getRelative(face, i).getType()
								.equals(Material.AIR)) {
							if (!canForward) {
								canForward = true;
							}
						}
					}
					for (int i = 1; i <= Distance; i++) {
						if (!blockUp.getRelative(face.getOppositeFace(), i)
								.getType().equals(Material.AIR)) {
							if (!canBackward) {
								canBackward = true;
							}
						}
					}
					// Each direction gets a green entry when a line end was found and a red one
					// when not; forward scores 1 and backward 0, so the forward entry sits above
					// the backward one in the sidebar.
					if (canForward) {
						board.resetScores(Bukkit.getOfflinePlayer(ChatColor.GREEN
								+ "/\""));
						Score score = objective
								.getScore(Bukkit
										.getOfflinePlayer(ChatColor.GREEN
												+ "/\\"));
						score.setScore(1);
					} else {
						board.resetScores(Bukkit.getOfflinePlayer(ChatColor.RED
								+ "/\\"));
						Score score = objective.getScore(Bukkit
								.getOfflinePlayer(ChatColor.RED + "/\\"));
						score.setScore(1);
					}
					if (canBackward) {
						board.resetScores(Bukkit.getOfflinePlayer(ChatColor.GREEN
								+ "\\/"));
						Score score = objective
								.getScore(Bukkit
										.getOfflinePlayer(ChatColor.GREEN
												+ "\\/"));
						score.setScore(0);
					} else {
						board.resetScores(Bukkit.getOfflinePlayer(ChatColor.RED
								+ "\\/"));
						Score score = objective.getScore(Bukkit
								.getOfflinePlayer(ChatColor.RED + "\\/"));
						score.setScore(0);
					}
					player.setScoreboard(board);
					// The marker records that this sidebar was set so the else branches below
					// clear the slot only once and do not touch sidebars from elsewhere.
					if (ScoreBoardAdded.containsKey(player)) {
						ScoreBoardAdded.remove(player);
					}
					ScoreBoardAdded.put(player, 1);
				} else {
					if (ScoreBoardAdded.containsKey(player)) {
						ScoreBoardAdded.remove(player);
						player.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
					}
				}
			} else {
				if (ScoreBoardAdded.containsKey(player)) {
					ScoreBoardAdded.remove(player);
					player.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
				}
			}

		} else {
			if (ScoreBoardAdded.containsKey(player)) {
				ScoreBoardAdded.remove(player);
				player.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
			}
		}
		
	}

	@EventHandler
	public void Glide(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		if (Robin(player, "chest")) {
			if (player.getLocation().getBlock().getRelative(BlockFace.DOWN)
					.getType().equals(Material.AIR)) {
				if (player.getLocation().getBlock().getRelative(BlockFace.UP)
						.getType().equals(Material.AIR)) {
					if (player.getLocation().getBlock()
							.getRelative(BlockFace.DOWN, 2).getType()
							.equals(Material.AIR)) {
						if (Glide.containsKey(player)) {
							if (!Grap.containsKey(player)) {
								if (!LineLauncherTask.containsKey(player)){
								// Negative pitch is looking up: above 10 degrees upward the player
								// hovers for this move; otherwise they drift along their view at
								// 0.3 blocks per tick, so looking 45 degrees down gives a downward
								// speed of about 0.21.
								if (player.getLocation().getPitch() < -10) {
									player.setVelocity(new Vector().zero());
								} else {
									player.setVelocity(new Vector().zero());
									player.setVelocity(player
											.getLocation()
											.getDirection()
											.multiply(0.3));
								}
								}
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void FightingNightWing(EntityDamageByEntityEvent event) {
		// The type check makes the Player cast safe; damage from arrows and other entities is left
		// unchanged.
		if (event.getDamager().getType().equals(EntityType.PLAYER)) {

			Player player = (Player) event.getDamager();
			ItemStack iteminhand = player.getItemInHand();
			if (iteminhand != null && iteminhand.hasItemMeta()) {
				if (iteminhand.getItemMeta().getLore() != null) {
					List<String> Lore = Arrays.asList("NightWing");
					if (iteminhand.getItemMeta().getLore().equals(Lore)) {
						event.setDamage(event.getDamage() * 4.0);
					}
				}
			}

		}
	}

	@EventHandler
	public void FightingRobin(EntityDamageByEntityEvent event) {
		if (event.getDamager().getType().equals(EntityType.PLAYER)) {

			Player player = (Player) event.getDamager();
			ItemStack iteminhand = player.getItemInHand();
			if (iteminhand != null && iteminhand.hasItemMeta()) {
				if (iteminhand.getItemMeta().getLore() != null) {
					List<String> Lore = Arrays.asList("Robin");
					if (iteminhand.getItemMeta().getLore().equals(Lore)) {
						event.setDamage(event.getDamage() * 4.0);
					}
				}
			}

		}
		if (event.getEntityType().equals(EntityType.PLAYER)) {

			Player player = (Player) event.getEntity();
			// The shield is rebuilt on every hit as Main.onEnable crafts it, and the held item must
			// equal it exactly, with the same dark green name, lore and amount 1.
			ItemStack BulletShield = new ItemStack(Material.PISTON_BASE, 1);
			BulletShield = Main.Setname(BulletShield, ChatColor.DARK_GREEN + "Bullet Shield", "Robin");
			ItemStack item = player.getItemInHand();
			Entity damager = event.getDamager();
			// An arrow shot by an entity is traced back to its shooter, so the pushback below points
			// away from the shooter and not the arrow. One from a dispenser or with no shooter is kept.
			if (damager.getType().equals(EntityType.ARROW) && ((Arrow) damager).getShooter() instanceof Entity) {
				damager = (Entity) ((Arrow) damager).getShooter();
			}
			// Whole block coordinates are used, so a shooter in the same block as the victim gives
			// zero offsets.
			int shooterz = damager.getLocation().getBlockZ();
			int shooterx = damager.getLocation().getBlockX();
			int personz = player.getLocation().getBlockZ();
			int personx = player.getLocation().getBlockX();
			double delz = personz - shooterz;
			double delx = personx - shooterx;
			// Example: a shooter three blocks north has delx 0 and delz 3, so atan(0) is 0
			// degrees, no quadrant shift applies, 360 minus 0 is 360 and facingangle becomes 540
			// less 360, which is 180. With both offsets zero, 0/0 yields NaN.
			double angleshoot = Math.atan(delx / delz);
			angleshoot = Math.toDegrees(angleshoot);
			// shift the angle according to the quadrant the shooter is in
			if (delx >= 0 && delz >= 0) {
			
			} else if (delx >= 0 && delz <= 0) {
				angleshoot += 180;
			} else if (delx <= 0 && delz >= 0) {
				angleshoot += 360;
			} else if (delx <= 0 && delz <= 0) {
				angleshoot += 180;
			}
			float yaw = player.getLocation().getYaw();
			// Negative yaw is moved into the 0 to 360 range, so -90 becomes 270.
			if (yaw < 0) {
				yaw = yaw + 360f;
			}
			angleshoot = 360 - angleshoot;
			double facingangle = angleshoot + 180;
			if (facingangle > 360) {
				facingangle = facingangle - 360;
			}
			// Only the exact shield item counts, and only for projectile or melee hits; other
			// damage causes pass through.
			if (item.equals(BulletShield)) {
				if (event.getCause().equals(DamageCause.PROJECTILE)
						|| event.getCause().equals(DamageCause.ENTITY_ATTACK)) {
					// Sneaking blocks the hit without moving the player; standing up blocks it too
					// but pushes the player away from the damager.
					if (player.isSneaking()) {
						event.setCancelled(true);

					} else {
						// The push is the full offset from damager to player scaled by 0.4 and not
						// normalised, so a damager 10 blocks away gives a push of length 4 and a
						// closer one a weaker push.
						Vector vec = player
								.getLocation()
								.toVector()
								.subtract(damager.getLocation().toVector())
								.multiply(0.4);
						player.setVelocity(vec);
						event.setCancelled(true);
					}
				}
			}
		}
	}

	@EventHandler
	public void BodyArmour(EntityDamageEvent event) {
		if (event.getEntityType().equals(EntityType.PLAYER)) {

			Player player = (Player) event.getEntity();
			if (NightWing(player, "chest") || Robin(player, "chest")) {
				// A fall while not gliding reverses the current velocity and triples it, throwing
				// the player back upward; only Robin's chestplate also cancels the fall damage.
				if (event.getCause().equals(DamageCause.FALL)){
					if (!Glide.containsKey(player)) {
					player.setVelocity(player.getVelocity().multiply(-3));
				}
					if (Robin(player, "chest")) {
					event.setCancelled(true);
					}
				}
				int ArmourProtection = 4;

				// getDamage is a double here, so 7 damage becomes 1.75; the damage is reduced even
				// when the event was cancelled above.
				event.setDamage(event.getDamage() / ArmourProtection);
			}
		}
	}

	@EventHandler
	public void GrapplingChangeState(PlayerToggleSneakEvent event) {
		final Player player = event.getPlayer();
		if (Grap.containsKey(player)) {
			if (event.isSneaking()) {
				// Holding sneak until the pull ends lets the grapple task teleport the player on
				// top of the block instead.
				if (!GrapSneak.containsKey(player)) {
					GrapSneak.put(player, "yup");
				}
			} else if (GrapSneak.containsKey(player)) {
				if (Grap.containsKey(player)) {
					Grap.get(player).cancel();
					Grap.remove(player);
				}
				if (GrapNum.containsKey(player)) {
					GrapNum.remove(player);
				}
				if (GrapSneak.containsKey(player)) {
					GrapSneak.remove(player);
				}
				if (GrappBlock.containsKey(player)) {
					// Fall distance is reset only once the pull had ended, so a player let go
					// before arriving keeps the fall distance built up so far.
					player.setFallDistance(0);
					GrappBlock.remove(player);
				}
			}
		}
	}

	/**
	 * Deals 6 damage, credited to user, to each living entity within 2 blocks along each axis of
	 * entity, then removes entity.
	 */
	public void Shirieken(Player user, Entity entity) {
		List<Entity> enemies = entity.getNearbyEntities(2, 2, 2);
		for (int i = 0; i < enemies.size(); i++) {
			Entity e = enemies.get(i);
			if (e instanceof LivingEntity) {
				((LivingEntity) e).damage(6, user);
			}
		}
		entity.remove();

	}

	@EventHandler
	public void Sheriken(EntityDamageByEntityEvent event) {
		if (Shurikens.containsKey(event.getDamager())) {
			Shurikens.remove(event.getDamager());
			event.getDamager().remove();
			event.setDamage(0);
			if (event.getEntity() instanceof LivingEntity) {
				LivingEntity stun = (LivingEntity) event.getEntity();
				// 100 ticks is five seconds at the normal 20 ticks per second, with amplifier 600.
				stun.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,
						100, 600));
			}
		}
	}

	@EventHandler
	public void Sheriken(ProjectileHitEvent event) {
		// A tracked arrow that hits anything is removed and no longer tracked on the next tick, so
		// Shurikens does not keep dead arrows. The server calls this before the damage event of an
		// entity hit, which must still find the arrow tracked.
		if (Shurikens.containsKey(event.getEntity())) {
			final Entity arrow = event.getEntity();
			// The plugin is looked up by the name "Robin", which must be a loaded, enabled plugin
			// for the scheduler to accept the task.
			Bukkit.getServer().getScheduler().runTask(Bukkit.getPluginManager().getPlugin("Robin"), new Runnable() {

				@Override
				public void run() {
					Shurikens.remove(arrow);
					arrow.remove();
				}
			});
		}
	}

	@EventHandler
	public void GrappleEvent(PlayerInteractEvent event) {
		Action action = event.getAction();
		final Player player = event.getPlayer();

		// Shurikens need Robin leggings, a left click and a nether star with lore exactly
		// ["Robin"].
		if (Robin(player, "leggings")){
		if (action.equals(Action.LEFT_CLICK_AIR)
				|| action.equals(Action.LEFT_CLICK_BLOCK)) {
			if (player.getItemInHand().getType()
					.equals(Material.NETHER_STAR)) {
				if (player.getItemInHand().getItemMeta().getLore() != null) {
					if (player.getItemInHand().getItemMeta().getLore()
							.equals(Arrays.asList("Robin"))) {

						// The arrow is shot at five times its normal speed and recorded in Shurikens
						// so the hit handlers know it.
						Arrow arrow = player.shootArrow();
						// Bounce is enabled on the arrow before the speed boost is applied.
						arrow.setBounce(true);
						arrow.setVelocity(arrow.getVelocity().multiply(5));
						Shurikens.put(arrow, player);
					}
				}
			
			}
		}}
		// A sneaking right-click with a Robin chestplate flips gliding on or off, whatever is
		// held.
		if (Robin(player, "chest")){
			if (action.equals(Action.RIGHT_CLICK_AIR)
					|| action.equals(Action.RIGHT_CLICK_BLOCK)) {
				if (player.isSneaking()) {
					if (Glide.containsKey(player)) {
						Glide.remove(player);
					} else {
						Glide.put(player, "hi");
					}
				}
			}
		}
		
		// Both sets share the line launcher, grapple and belt, but the tools themselves must carry
		// the lore ["Robin"].
		if (Robin(player, "leggings") || NightWing(player, "leggings")) {
			// Line Launcher
			if (action.equals(Action.RIGHT_CLICK_AIR)
					|| action.equals(Action.RIGHT_CLICK_BLOCK)) {

				if (player.getItemInHand().getType()
						.equals(Material.WOOD_PICKAXE)) {

					if (player.getItemInHand().getItemMeta().getLore() != null) {
						if (player.getItemInHand().getItemMeta().getLore()
								.equals(Arrays.asList("Robin"))) {

							// The scans match LineLauncher's sidebar, but here the first non-air
							// block in each direction is also kept, since the flag stops later
							// blocks from replacing it.
							BlockFace face = yawToFace(player.getLocation()
									.getYaw(), false);
							Block blockUp = player.getLocation().getBlock()
									.getRelative(BlockFace.UP);

							Block Forward = null;
							Block Backward = null;
							int Distance = 50;
							boolean canForward = false;
							boolean canBackward = false;
							for (int i = 1; i <= Distance; i++) {
								if (!blockUp.getRelative(face, i).getType()
										.equals(Material.AIR)) {
									if (!canForward) {
										canForward = true;
										Forward = blockUp.getRelative(face, i);

									}
								}
							}
							for (int i = 1; i <= Distance; i++) {
								if (!blockUp.getRelative(face.getOppositeFace(),
										i).getType().equals(Material.AIR)) {
									if (!canBackward) {
										canBackward = true;
										Backward = blockUp
												.getRelative(
														face.getOppositeFace(),
														i);
									}
								}
							}

							// A ride needs a block within 50 blocks on both sides; any previous
							// ride is stopped before the new ends are stored.
							if (canBackward && canForward) {
								LineBeforeBlock.remove(player);
								LineAfterBlock.remove(player);

								if (LineLauncherTask.containsKey(player)) {
									LineLauncherTask.get(player).cancel();
									LineLauncherTask.remove(player);
								}

								// Both maps were just cleared, so this always stores Backward, and
								// the next block always stores Forward.
								if (LineBeforeBlock.containsKey(player)) {
									LineBeforeBlock.remove(player);
								} else {
									LineBeforeBlock.put(player, Backward);
								}

								if (LineAfterBlock.containsKey(player)) {
									LineBeforeBlock.remove(player);
								} else {
									LineAfterBlock.put(player, Forward);
								}
								// The ride task runs every tick from the next tick on.
								BukkitTask task = Bukkit
										.getServer()
										.getScheduler()
										.runTaskTimer(
												Bukkit.getPluginManager()
														.getPlugin("Robin"),
												new Runnable() {

													@Override
													public void run() {
														// Once the ride ends or is replaced, this check
														// keeps leftover ticks from moving the player.
														if (LineBeforeBlock
																.containsKey(player)) {
															Block behind = LineBeforeBlock
																	.get(player);
															Block front = LineAfterBlock
																	.get(player);
															player.setVelocity(new Vector()
																	.zero());
															Vector velo = front
																	.getLocation()
																	.toVector()
																	.subtract(
																			behind.getLocation()
																					.toVector()
																					.normalize());
															// Vertical motion is dropped here and added back
															// only as a small lift below.
															velo.setY(0);
															// Both ends lie on the same cardinal line through
															// the launch point, so one difference is zero:
															// facing east with a wall 7 blocks ahead and one 4
															// behind gives diffx 11 and diffz 0.
															int diffx = front
																	.getX()
																	- behind.getX();
															int diffz = front
																	.getZ()
																	- behind.getZ();
															// The ends sit at the launch head height; if the
															// player's head block sinks below it, a lift of 0.05
															// holds them up.
															if (player
																	.getLocation()
																	.getBlockY() + 1 < behind
																	.getY()) {
																velo.setY(0.05);
															}
															// Along X the speed is set to one block per tick
															// toward the front end, and the ride ends once the
															// player's block is within one block of it; the
															// velocity is still applied on this tick.
															if (Math
																	.abs(diffz) < Math
																	.abs(diffx)) {
																velo.setZ(0);
																if (diffx > 0) {
																	velo.setX(1);
																	if (player
																			.getLocation()
																			.getBlockX() >= front
																			.getX() - 1) {
																		LineBeforeBlock
																				.remove(player);
																		LineAfterBlock
																				.remove(player);
																		if (LineLauncherTask
																				.containsKey(player)) {
																			LineLauncherTask
																					.get(player)
																					.cancel();
																			LineLauncherTask
																					.remove(player);
																		}

																	}
																}
																if (diffx < 0) {
																	velo.setX(-1);
																	if (player
																			.getLocation()
																			.getBlockX() <= front
																			.getX() + 1) {
																		LineBeforeBlock
																				.remove(player);
																		LineAfterBlock
																				.remove(player);
																		if (LineLauncherTask
																				.containsKey(player)) {
																			LineLauncherTask
																					.get(player)
																					.cancel();
																			LineLauncherTask
																					.remove(player);
																		}

																	}
																}
															}
															// The same steps along Z when the line runs north to
															// south.
															if (Math
																	.abs(diffz) > Math
																	.abs(diffx)) {
																velo.setX(0);
																if (diffz > 0) {
																	velo.setZ(1);
																	if (player
																			.getLocation()
																			.getBlockZ() >= front
																			.getZ() - 1) {
																		LineBeforeBlock
																				.remove(player);
																		LineAfterBlock
																				.remove(player);
																		if (LineLauncherTask
																				.containsKey(player)) {
																			LineLauncherTask
																					.get(player)
																					.cancel();
																			LineLauncherTask
																					.remove(player);
																		}

																	}
																}
																if (diffz < 0) {
																	velo.setZ(-1);
																	if (player
																			.getLocation()
																			.getBlockZ() <= front
																			.getZ() + 1) {
																		LineBeforeBlock
																				.remove(player);
																		LineAfterBlock
																				.remove(player);
																		if (LineLauncherTask
																				.containsKey(player)) {
																			LineLauncherTask
																					.get(player)
																					.cancel();
																			LineLauncherTask
																					.remove(player);
																		}

																	}
																}

															}
															// Sneaking slows the ride to 0.01 of full speed;
															// below the line it scales the lift by 20 first, so
															// 0.05 becomes 1 and then 0.01. Without sneaking the
															// player moves 0.75 blocks per tick.
															if (player
																	.isSneaking()) {
																if (player
																		.getLocation()
																		.getBlockY() + 1 != front
																		.getY()) {
																	velo.setY(velo
																			.getY() * 20);
																}
																player.setVelocity(velo
																		.multiply(0.01));
															} else {
																player.setVelocity(velo
																		.multiply(0.75));
															}
														}
													}
												}, 1, 1);
								// The previous task was already cancelled above, so this mainly
								// stores the new one.
								if (LineLauncherTask.containsKey(player)) {
									LineLauncherTask.get(player).cancel();
									LineLauncherTask.remove(player);
								}
								LineLauncherTask.put(player, task);
							}

						}
					}
				}
			}	
			// The grapple needs a right click without sneaking and a stick with lore exactly
			// ["Robin"].
			if (action.equals(Action.RIGHT_CLICK_AIR)
				|| action.equals(Action.RIGHT_CLICK_BLOCK)) {
			if (!player.isSneaking()) {
				if (player.getItemInHand().getType()
						.equals(Material.STICK)) {

					if (player.getItemInHand().getItemMeta().getLore() != null) {
						if (player.getItemInHand().getItemMeta().getLore()
								.equals(Arrays.asList("Robin"))) {
							// Looks up to 30 blocks along the line of sight; air means no solid
							// block was reached.
							Block target = player.getTargetBlock(null, 30);
							if (target.getType().equals(Material.AIR)) {
								player.sendMessage(ChatColor.RED
										+ "Out of range");
							} else {
								// Any grapple in progress is stopped and its state cleared before
								// the new one starts.
								if (Grap.containsKey(player)) {
									Grap.get(player).cancel();
									Grap.remove(player);
								}
								if (GrapNum.containsKey(player)) {
									GrapNum.remove(player);
								}
								if (GrapSneak.containsKey(player)) {
									GrapSneak.remove(player);
								}
								if (GrappBlock.containsKey(player)) {
									player.setFallDistance(0);
									GrappBlock.remove(player);
								}
								World world = target.getWorld();
								int GrapX = target.getX();
								int GrapY = target.getY() + 1;
								int GrapZ = target.getZ();

								// The target must be above the player's head block: with feet at Y
								// 64, a target at 65 is too low and one at 66 is accepted.
								if (target.getY() <= player.getLocation()
										.getBlockY() + 1) {
									player.sendMessage(ChatColor.RED
											+ "Too low");
								} else {

									Block GrapBlock = new Location(world, GrapX,
											GrapY, GrapZ).getBlock();
									// The player is pulled to the block on top of the target,
									// which must be air.
									if (GrapBlock.getType().equals(
											Material.AIR)) {
										// The Manhattan distance in blocks at the start caps the
										// pull at twice that many ticks: offsets of 3, 4 and 5
										// give 12, so at most 24 ticks.
										int distance = Math.abs(GrapX
												- player.getLocation()
														.getBlockX())
												+ Math.abs(GrapY
														- player.getLocation()
																.getBlockY())
												+ Math.abs(GrapZ
														- player.getLocation()
																.getBlockZ());
										BukkitTask task = Bukkit
												.getServer()
												.getScheduler()
												.runTaskTimer(
														Bukkit.getPluginManager()
																.getPlugin(
																		"Robin"),
														new Runnable() {

															@Override
															public void run() {
																// The direction is recomputed each tick toward the
																// grapple block's corner, so the pull follows the
																// player's changing position.
																Location locB = GrapBlock
																		.getLocation();
																Location locA = player
																		.getLocation();
																Vector dir = locB
																		.toVector()
																		.subtract(
																				locA.toVector())
																		.normalize();
																int distance2 = Math
																		.abs(GrapX
																				- player.getLocation()
																						.getBlockX())
																		+ Math.abs(GrapY
																				- player.getLocation()
																						.getBlockY())
																		+ Math.abs(GrapZ
																				- player.getLocation()
																						.getBlockZ());
																// i is the count before this tick; the stored count
																// is increased by one every tick.
																int i = 0;
																if (GrapNum
																		.containsKey(player)) {
																	i = GrapNum
																			.get(player);
																	GrapNum.remove(player);
																	GrapNum.put(
																			player,
																			i + 1);
																} else {
																	GrapNum.put(
																			player,
																			i + 1);
																}
																// The pull goes on at 0.5 blocks per tick until the
																// tick cap is reached or the player is within 2
																// blocks of the grapple point.
																if (i < distance
																		* 2
																		&& distance2 > 2) {
																	player.setVelocity(new Vector()
																			.zero());

																	player.setVelocity(dir
																			.multiply(0.5));
																} else {
																	// Once the pull ends, the player is held still each
																	// tick and the task keeps running until sneak ends
																	// it.
																	GrappBlock
																			.put(player,
																					GrapBlock);
																	player.setVelocity(dir
																			.zero());

																	// With sneak still held, the player is teleported
																	// onto the grapple block with their view kept, fall
																	// distance is reset and all grapple state is
																	// cleared.
																	if (GrapSneak
																			.containsKey(player)) {
																		if (Grap.containsKey(player)) {
																			Grap.get(
																					player)
																					.cancel();
																			Grap.remove(player);
																		}
																		if (GrapNum
																				.containsKey(player)) {
																			GrapNum.remove(player);
																		}
																		if (GrapSneak
																				.containsKey(player)) {
																			GrapSneak
																					.remove(player);
																		}
																		if (GrappBlock
																				.containsKey(player)) {
																			Location ToTeleport = GrappBlock
																					.get(player)
																					.getLocation();
																			ToTeleport
																					.setYaw(player
																							.getLocation()
																							.getYaw());
																			ToTeleport
																					.setPitch(player
																							.getLocation()
																							.getPitch());
																			player.teleport(ToTeleport);
																			player.setFallDistance(0);
																			GrappBlock
																					.remove(player);
																		}
																	}
																}
															}

														}, 1, 1);
										// The earlier task was cancelled above, so this only
										// replaces the entry with the new task.
										if (Grap.containsKey(player)) {
											Grap.remove(player);
										}
										Grap.put(player, task);
									} else {
										player.sendMessage(ChatColor.RED
												+ "Nothing to stand on!");
									}
								}

							}

						}

					}
				}
			}
		}}
			
			// A sneaking left-click in either armour set opens the belt whatever is held.
			if ((action.equals(Action.LEFT_CLICK_AIR) || action
					.equals(Action.LEFT_CLICK_BLOCK))
					&& player.isSneaking()
					&& (Robin(player, "leggings") || NightWing(player,
							"leggings"))) {

				// A new inventory is made on every opening but kept only the first time; later
				// openings show the stored one.
				Inventory invent = Bukkit.createInventory(null, 9,
						"Utility Belt");

				if (UtilityBelt.containsKey(player)) {
					invent = UtilityBelt.get(player);
				} else {
					UtilityBelt.put(player, invent);
				}

				player.openInventory(invent);
			}
		}
	
	@EventHandler
	public void selectUtility(InventoryClickEvent event) {
		// The belt inventories are created with the title "Utility Belt", the value compared here.
		String title = event.getInventory().getTitle();
		
		title.equals("Utility Belt");
	}
	}
