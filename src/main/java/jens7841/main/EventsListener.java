/*
 * Enforces lobby rules on players by listening to Bukkit events at HIGH priority. Dropping,
 * picking up, breaking, placing and inventory clicks are allowed only with a permission named
 * after the action and the player's game mode. Right-clicks with configured item ids open a
 * teleporter inventory or hide or show players through VirtualinvItems, unless the player is in
 * the plugin's ToggleUseList. Clicks inside that teleporter inventory are passed back to
 * VirtualinvItems. Joins and respawns re-equip items through GiveItem, and config.yml switches
 * control damage and join and quit messages.
 */
package jens7841.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;

public class EventsListener implements Listener{
	private static Main plugin;
	
	/**
	 * Because the constructor registers itself, onEnable only needs to create the listener, and
	 * each enable builds and registers a fresh instance.
	 */
	public EventsListener(Main plugin)
	{
		EventsListener.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * Both configs are read once at construction, so later edits apply only after a plugin reload.
	 */
	public FileConfiguration configfile2 = Main.configYML();
	public FileConfiguration cfgMessages = Main.messagesYML();
	
	GiveItem gi = new GiveItem();
	VirtualinvItems vi = new VirtualinvItems();
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerDrop(PlayerDropItemEvent e)
	{
		Player p = e.getPlayer();
		// The game mode's enum name picks the permission suffix. A mode not listed here leaves the
		// event's cancellation as earlier listeners set it, and the pickup, block break and block
		// place handlers follow the same scheme.
		if(p.getGameMode().name().equalsIgnoreCase("creative"))
		{
			if(p.hasPermission("lobbyplugin.dropitems.creative"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
		else if(p.getGameMode().name().equalsIgnoreCase("survival"))
		{
			if(p.hasPermission("lobbyplugin.dropitems.survival"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
		else if(p.getGameMode().name().equalsIgnoreCase("adventure"))
		{
			if(p.hasPermission("lobbyplugin.dropitems.adventure"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
	}
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerinteract(PlayerInteractEvent ev)
	{
		Player p = ev.getPlayer();
		// Players in ToggleUseList skip all three item functions.
		if(!plugin.ToggleUseList.contains(p))
		{
			// The non-short-circuit | binds tighter than &&, so this reads as: item id matches AND
			// (right-click on a block OR in the air) AND the feature is enabled.
			if(p.getItemInHand().getTypeId() == configfile2.getInt("LobbyTeleporter.TeleportItem.Item") 
				&& ev.getAction().equals(Action.RIGHT_CLICK_BLOCK) | ev.getAction().equals(Action.RIGHT_CLICK_AIR) 
				&& configfile2.getBoolean("LobbyTeleporter.TeleportItem.Enabled"))
			{
	
				// InvSize counts rows; for example, 3 gives 3 * 9 = 27 slots. The title is the
				// translated InvName, which onInvClick compares against to recognise clicks in
				// this inventory.
				Inventory inv = Bukkit.createInventory(null, configfile2.getInt("LobbyTeleporter.TeleportItem.InvSize") * 9,ChatColor.translateAlternateColorCodes('&', configfile2.getString("LobbyTeleporter.TeleportItem.InvName")));  
				vi.setVirtualInvTPitems(p, inv, plugin);
			}
			
			// The hide and show checks are independent ifs, so one id configured for both would
			// run both actions in turn.
			if(p.getItemInHand().getType().getId() == configfile2.getInt("HidePlayers.HideItem") 
					&& ev.getAction().equals(Action.RIGHT_CLICK_BLOCK) | ev.getAction().equals(Action.RIGHT_CLICK_AIR) 
					&& configfile2.getBoolean("HidePlayers.Enabled"))
			{

				vi.onPlayerSpielerVerstecken(p, plugin);
			}
			if(p.getItemInHand().getType().getId() == configfile2.getInt("HidePlayers.ShowItem") 
					&& ev.getAction().equals(Action.RIGHT_CLICK_BLOCK) | ev.getAction().equals(Action.RIGHT_CLICK_AIR) 
					&& configfile2.getBoolean("HidePlayers.Enabled"))
			{

				vi.onPlayerSpielerSichtbarMachen(p, plugin);
			}
		}
	}
	
	@EventHandler(priority= EventPriority.HIGH)
	public void onInvClick(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		
		// The name is translated the same way as the title in onPlayerinteract, so the
		// case-insensitive comparison below sees the same text.
		String inventarnameconfig = configfile2.getString("LobbyTeleporter.TeleportItem.InvName"); 
		inventarnameconfig = ChatColor.translateAlternateColorCodes('&', inventarnameconfig);
		
		// The permission-based cancellation is set first, and a click in the teleporter inventory
		// later overrides it with a cancel.
		if(p.getGameMode().name().equalsIgnoreCase("creative"))
		{
			if(p.hasPermission("lobbyplugin.moveitemsininventory.creative"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
		else if(p.getGameMode().name().equalsIgnoreCase("survival"))
		{
			if(p.hasPermission("lobbyplugin.moveitemsininventory.survival"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
		else if(p.getGameMode().name().equalsIgnoreCase("adventure"))
		{
			if(p.hasPermission("lobbyplugin.moveitemsininventory.adventure"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}

		if(e.getInventory().getName().equalsIgnoreCase(inventarnameconfig))
		{
			// -999 is Bukkit's slot value for a click outside the window, which has no item to act
			// on.
			if(e.getSlot() != -999)
			{
				int ItemSlot = e.getSlot();
				Material item = e.getCurrentItem().getType();
				int itemInt = e.getCurrentItem().getTypeId();
				
				vi.setFunktionofVirtualTeleportItems(p, plugin, e, item, itemInt, ItemSlot);
				// Cancelling after the handler keeps the teleporter items in place whatever the
				// player's movement permission.
				e.setCancelled(true);
			}
	    }
	}
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onSammelAuf(PlayerPickupItemEvent e)
	{
		Player p = e.getPlayer();
		if(p.getGameMode().name().equalsIgnoreCase("creative"))
		{
			if(p.hasPermission("lobbyplugin.pickup.creative"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
		else if(p.getGameMode().name().equalsIgnoreCase("survival"))
		{
			if(p.hasPermission("lobbyplugin.pickup.survival"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
		else if(p.getGameMode().name().equalsIgnoreCase("adventure"))
		{
			if(p.hasPermission("lobbyplugin.pickup.adventure"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler(priority= EventPriority.HIGH)
	public void onBlockBreak(BlockBreakEvent e)
	{
		Player p = e.getPlayer();
		if(p.getGameMode().name().equalsIgnoreCase("creative"))
		{
			if(p.hasPermission("lobbyplugin.blockbreak.creative"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
		else if(p.getGameMode().name().equalsIgnoreCase("survival"))
		{
			if(p.hasPermission("lobbyplugin.blockbreak.survival"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
		else if(p.getGameMode().name().equalsIgnoreCase("adventure"))
		{
			if(p.hasPermission("lobbyplugin.blockbreak.adventure"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onBlockPlace(BlockPlaceEvent e)
	{
		Player p = e.getPlayer();
		if(p.getGameMode().name().equalsIgnoreCase("creative"))
		{
			if(p.hasPermission("lobbyplugin.blockplace.creative"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
		else if(p.getGameMode().name().equalsIgnoreCase("survival"))
		{
			if(p.hasPermission("lobbyplugin.blockplace.survival"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
		else if(p.getGameMode().name().equalsIgnoreCase("adventure"))
		{
			if(p.hasPermission("lobbyplugin.blockplace.adventure"))
			{
				e.setCancelled(false);
			}
			else
			{
				e.setCancelled(true);
			}
		}
	}
	@EventHandler(priority=EventPriority.HIGH)
	public void onEntityDeathEvent(EntityDeathEvent e)
	{
		if(e.getEntity() instanceof Player)
		{
			Player p = (Player) e.getEntity();
			
			// Drops are cleared only for players without lobbyplugin.dropondeath.
			if(!p.hasPermission("lobbyplugin.dropondeath"))
			{
				e.getDrops().clear();
			}
		}
	}
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		// The join message is blanked unless JoinMessageEnable is true.
		if(!configfile2.getBoolean("JoinMessageEnable"))
		{
			e.setJoinMessage("");
		}
		// hidePlayer is called for the newcomer on each player in
		// VirtualinvItems.SpielerHatVerstecktListe, so players who join later are hidden from
		// those players too.
		for(Player plist : VirtualinvItems.SpielerHatVerstecktListe)
		{
			plist.hidePlayer(p);
		}
		// This runs after the hiding loop and puts the configured items into their fixed slots.
		gi.givePlayerItem(p, plugin);
	}
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerRespawn(PlayerRespawnEvent e)
	{
		Player p = e.getPlayer();
		// The lobby items are given again on every respawn, including after the void kill in
		// onPlayerDamage.
		gi.givePlayerItem(p, plugin);
	}
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerDamage(EntityDamageEvent e)
	{
		if(e.getEntity() instanceof Player)
		{
			if(!configfile2.getBoolean("DamageinLobby"))
			{
				Player p = (Player) e.getEntity();
				
				// Block Y below 0 is beneath the world. For example, at Y -5 health is set to 0,
				// so the player dies and respawns instead of having the damage cancelled forever.
				// At any other height the damage is cancelled.
				if(p.getLocation().getBlockY() < 0)
				{
					p.setHealth(0);
				}
				else
				{
					e.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerLeave(PlayerQuitEvent e)
	{
		if(!configfile2.getBoolean("QuitMessageEnable"))
		{
			e.setQuitMessage("");
		}
	}
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerKick(PlayerKickEvent e)
	{
		// Kicks use the same QuitMessageEnable switch as normal quits.
		if(!configfile2.getBoolean("QuitMessageEnable"))
		{
			e.setLeaveMessage("");
		}
	}
}
