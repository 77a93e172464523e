// Stand-in for a Minecraft server's console: loads plugins/*.jar, then turns each line read from standard input into what a player or the console does.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class Console
{
	private static final CommandSender CONSOLE = message -> System.out.println("[console] " + message);
	
	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for(File jar : jars == null ? new File[0] : jars)
		{
			server.getPluginManager().loadPlugin(jar);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
		{
			try
			{
				run(server, line.trim());
			}
			catch(RuntimeException e)
			{
				System.out.println("Cannot run '" + line + "': " + e);
			}
		}
	}
	
	private static void run(Server server, String line)
	{
		String[] words = line.split(" +");
		PluginManager events = server.getPluginManager();
		Player p = words.length > 1 ? server.getPlayer(words[1]) : null;
		switch(words[0])
		{
			case "" -> { }
			case "join" -> server.join(words[1]);
			case "quit", "kick" -> server.quit(p, words[0].equals("kick"));
			// Here op only sets the player's op flag. A server's op command also adds the name to
			// its saved operator list.
			case "op" -> p.op = true;
			case "perm" -> p.permissions.add(words[2]);
			case "mode" -> p.gameMode = GameMode.valueOf(words[2].toUpperCase());
			// Here say NAME /COMMAND runs that command as the named player, with any leading slash
			// removed. A server's say command broadcasts its text to every player instead.
			case "say" -> server.dispatchCommand(p, line.split(" +", 3)[2].replaceFirst("^/", ""));
			case "use" ->
			{
				p.heldSlot = Integer.parseInt(words[2]);
				events.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
			}
			case "click" -> cancelled(events.callEvent(new InventoryClickEvent(p, p.openInventory != null ? p.openInventory : p.getInventory(), Integer.parseInt(words[2]))));
			case "drop" -> cancelled(events.callEvent(new PlayerDropItemEvent(p)));
			case "pickup" -> cancelled(events.callEvent(new PlayerPickupItemEvent(p)));
			case "break" -> cancelled(events.callEvent(new BlockBreakEvent(p)));
			case "place" -> cancelled(events.callEvent(new BlockPlaceEvent(p)));
			case "damage" ->
			{
				p.location = new Location(server.getWorld("world"), 0, Double.parseDouble(words[2]), 0);
				System.out.println(events.callEvent(new EntityDamageEvent(p)).isCancelled() ? "cancelled" : p.getName() + " has health " + p.health);
			}
			case "die" ->
			{
				ItemStack[] contents = p.getInventory().getContents();
				List<ItemStack> drops = new ArrayList<>(Arrays.asList(contents));
				drops.removeIf(Objects::isNull);
				Arrays.fill(contents, null);
				System.out.println("drops left: " + events.callEvent(new EntityDeathEvent(p, drops)).getDrops());
			}
			case "respawn" -> events.callEvent(new PlayerRespawnEvent(p));
			case "tick" -> server.getScheduler().tick(Integer.parseInt(words[1]));
			case "look" -> System.out.println(p.getName() + ": " + p.getInventory() + "; open: " + p.openInventory
					+ "; at " + p.getLocation() + "; cannot see " + p.hidden);
			default -> server.dispatchCommand(CONSOLE, line);
		}
	}
	
	private static void cancelled(Event event)
	{
		System.out.println(event.isCancelled() ? "cancelled" : "not cancelled");
	}
}
