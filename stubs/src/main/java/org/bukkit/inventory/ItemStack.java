// Stand-in for the Bukkit API: an item of a numeric type id, with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final int typeId;
	private ItemMeta meta = new ItemMeta();
	
	public ItemStack(int typeId)
	{
		this.typeId = typeId;
	}
	
	/**
	 * Null when no material has this id.
	 */
	public Material getType()
	{
		return Material.getMaterial(typeId);
	}
	
	public int getTypeId()
	{
		return typeId;
	}
	
	/**
	 * Throws when no material has this id, as such an item has no meta.
	 */
	public ItemMeta getItemMeta()
	{
		if (getType() == null)
		{
			throw new IllegalArgumentException("No material with id " + typeId);
		}
		return meta;
	}
	
	public void setItemMeta(ItemMeta meta)
	{
		this.meta = meta;
	}
	
	@Override
	public String toString()
	{
		return typeId + (meta.getDisplayName() == null ? "" : " " + meta.getDisplayName());
	}
}
