// Stand-in for the Bukkit API: something in a world, at a location.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity
{
	public Location location;
	
	public Entity(Location location)
	{
		this.location = location;
	}
	
	public Location getLocation()
	{
		return location;
	}
}
