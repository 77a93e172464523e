// Stand-in for the Bukkit API: a player clicks with the item in hand.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent
{
	private final Action action;
	
	public PlayerInteractEvent(Player player, Action action)
	{
		super(player);
		this.action = action;
	}
	
	public Action getAction()
	{
		return action;
	}
}
