// Stand-in for the Bukkit API: a player breaks a block.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockBreakEvent extends PlayerEvent
{
	public BlockBreakEvent(Player player)
	{
		super(player);
	}
}
