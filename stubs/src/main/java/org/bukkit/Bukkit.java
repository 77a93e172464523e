// Stand-in for the Bukkit API: static access to the one running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	static Server server;
	
	public static Server getServer()
	{
		return server;
	}
	
	public static PluginManager getPluginManager()
	{
		return server.getPluginManager();
	}
	
	public static Collection<Player> getOnlinePlayers()
	{
		return server.getOnlinePlayers();
	}
	
	/**
	 * owner is ignored here; Bukkit makes it the inventory's holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title)
	{
		return new Inventory(size, title);
	}
	
	public static World getWorld(String name)
	{
		return server.getWorld(name);
	}
	
	public static BukkitScheduler getScheduler()
	{
		return server.getScheduler();
	}
}
