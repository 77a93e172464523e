// Stand-in for the Bukkit API: a player clicks a slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event
{
	private final Player whoClicked;
	private final Inventory inventory;
	private final int slot;
	
	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot)
	{
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.slot = slot;
	}
	
	public Player getWhoClicked()
	{
		return whoClicked;
	}
	
	public Inventory getInventory()
	{
		return inventory;
	}
	
	public int getSlot()
	{
		return slot;
	}
	
	/**
	 * Air when the slot is empty.
	 */
	public ItemStack getCurrentItem()
	{
		ItemStack item = inventory.getItem(slot);
		return item == null ? new ItemStack(0) : item;
	}
}
