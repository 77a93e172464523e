// Stand-in for the Bukkit API: a player places a block.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockPlaceEvent extends PlayerEvent
{
	public BlockPlaceEvent(Player player)
	{
		super(player);
	}
}
