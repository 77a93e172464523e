// Stand-in for the Bukkit API: the item types that the default config.yml names, and air.
package org.bukkit;

public enum Material
{
	AIR(0), GRASS(2), STICK(280), BOOK(340), COMPASS(345), BLAZE_ROD(369);
	
	private final int id;
	
	Material(int id)
	{
		this.id = id;
	}
	
	public int getId()
	{
		return id;
	}
	
	public static Material getMaterial(int id)
	{
		for(Material material : values())
		{
			if(material.id == id)
			{
				return material;
			}
		}
		return null;
	}
}
