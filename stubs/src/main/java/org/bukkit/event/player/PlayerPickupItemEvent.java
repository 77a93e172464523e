// Stand-in for the Bukkit API: a player picks up an item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerPickupItemEvent extends PlayerEvent
{
	public PlayerPickupItemEvent(Player player)
	{
		super(player);
	}
}
