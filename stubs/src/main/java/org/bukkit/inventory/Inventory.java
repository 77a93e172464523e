// Stand-in for the Bukkit API: slots of items under a title.
package org.bukkit.inventory;

/**
 * Holds a fixed number of item slots under a title; empty slots stay null.
 */
public class Inventory
{
	private final ItemStack[] items;
	private final String name;
	
	public Inventory(int size, String name)
	{
		this.items = new ItemStack[size];
		this.name = name;
	}
	
	public String getName()
	{
		return name;
	}
	
	public ItemStack[] getContents()
	{
		return items;
	}
	
	public ItemStack getItem(int slot)
	{
		return items[slot];
	}
	
	public void setItem(int slot, ItemStack item)
	{
		items[slot] = item;
	}
	
	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder(name + " (" + items.length + " slots)");
		for(int slot = 0; slot < items.length; slot++)
		{
			if(items[slot] != null)
			{
				text.append(", ").append(slot).append(": ").append(items[slot]);
			}
		}
		return text.toString();
	}
}
