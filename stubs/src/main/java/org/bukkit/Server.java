// Stand-in for a Minecraft server: online players, one world, plug-ins, their commands and the scheduler.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	/**
	 * Commands by lower-case name and alias, filled as plug-ins are loaded.
	 */
	public final Map<String, PluginCommand> commandMap = new HashMap<>();
	/**
	 * Join, quit and kick messages as every player sees them.
	 */
	public final List<String> broadcasts = new ArrayList<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	
	public Server()
	{
		Bukkit.server = this;
	}
	
	public Player getPlayer(String name)
	{
		return players.get(name.toLowerCase());
	}
	
	public Collection<Player> getOnlinePlayers()
	{
		return players.values();
	}
	
	public World getWorld(String name)
	{
		return world.getName().equals(name) ? world : null;
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}
	
	public Player join(String name)
	{
		Player player = new Player(name, new Location(world, 0, 64, 0));
		players.put(name.toLowerCase(), player);
		broadcast(pluginManager.callEvent(new PlayerJoinEvent(player, name + " joined the game")).getJoinMessage());
		return player;
	}
	
	public void quit(Player player, boolean kicked)
	{
		String message = player.getName() + " left the game";
		message = kicked ? pluginManager.callEvent(new PlayerKickEvent(player, message)).getLeaveMessage()
				: pluginManager.callEvent(new PlayerQuitEvent(player, message)).getQuitMessage();
		players.remove(player.getName().toLowerCase());
		broadcast(message);
	}
	
	private void broadcast(String message)
	{
		if(!message.isEmpty())
		{
			broadcasts.add(message);
			System.out.println(message);
		}
	}
	
	/**
	 * Runs a command line (without its slash) as the sender; shows the usage line when the executor
	 * returns false.
	 */
	public void dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.trim().split(" +");
		PluginCommand command = commandMap.get(words[0].toLowerCase());
		if(command == null)
		{
			sender.sendMessage("Unknown command: " + words[0]);
		}
		else if(!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
		{
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}
}
