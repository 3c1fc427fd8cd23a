// Stand-in for the Bukkit API: a world of blocks (AIR where none was set) and of entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();

	/**
	 * The same Block object comes back for the same coordinates, so blocks compare by place.
	 */
	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block(this, x, y, z));
		}
		return blocks.get(key);
	}

	/**
	 * The live list: entities add themselves when made and leave it when removed.
	 */
	public List<Entity> getEntities() {
		return entities;
	}
}
