// Stand-in for the Bukkit API: a point in a world.
package org.bukkit;

public class Location
{
	private final World world;
	private final double x, y, z;
	
	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public int getBlockY()
	{
		return (int) Math.floor(y);
	}
	
	@Override
	public String toString()
	{
		return world + " " + x + " " + y + " " + z;
	}
}
