// Stand-in for the Bukkit API: an online player; what is done to the player is printed and kept in log.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender
{
	private final String name;
	private final Inventory inventory = new Inventory(36, "container.inventory");
	public final List<String> log = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	/**
	 * The players this player cannot see.
	 */
	public final Set<Player> hidden = new LinkedHashSet<>();
	public boolean op;
	public GameMode gameMode = GameMode.SURVIVAL;
	public int heldSlot;
	public Inventory openInventory;
	public double health = 20;
	
	public Player(String name, Location location)
	{
		super(location);
		this.name = name;
	}
	
	private void show(String line)
	{
		log.add(line);
		System.out.println("[" + name + "] " + line);
	}
	
	public String getName()
	{
		return name;
	}
	
	@Override
	public void sendMessage(String message)
	{
		show(message);
	}
	
	public boolean hasPermission(String permission)
	{
		return op || permissions.contains(permission);
	}
	
	public GameMode getGameMode()
	{
		return gameMode;
	}
	
	public ItemStack getItemInHand()
	{
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(0) : item;
	}
	
	public Inventory getInventory()
	{
		return inventory;
	}
	
	public void openInventory(Inventory inventory)
	{
		openInventory = inventory;
		show("opens " + inventory);
	}
	
	public void closeInventory()
	{
		openInventory = null;
		show("closes the inventory");
	}
	
	public void teleport(Location location)
	{
		this.location = location;
		show("teleported to " + location);
	}
	
	/**
	 * This and playSound only log here, ignoring data, volume and pitch; in Bukkit they reach the
	 * player's client.
	 */
	public void playEffect(Location location, Effect effect, int data)
	{
		show("effect " + effect + " at " + location);
	}
	
	public void playSound(Location location, Sound sound, float volume, float pitch)
	{
		show("sound " + sound);
	}
	
	public void hidePlayer(Player player)
	{
		if(player != this)
		{
			hidden.add(player);
		}
	}
	
	public void showPlayer(Player player)
	{
		hidden.remove(player);
	}
	
	/**
	 * Any value is stored here; Bukkit throws IllegalArgumentException outside 0 to the maximum
	 * health.
	 */
	public void setHealth(double health)
	{
		this.health = health;
	}
	
	@Override
	public String toString()
	{
		return name;
	}
}
