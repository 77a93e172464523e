/*
 * Places the lobby teleporter item and the hide-players item into a player's inventory, each only
 * when its Enabled flag in config.yml is set. Items are built from numeric ids, renamed with
 * translated display names and written to configured slots, replacing whatever was there. Commands
 * and EventsListener call it on join, on respawn and for the inventory reload command.
 */
package jens7841.main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class GiveItem {
	
	/**
	 * These are loaded once when GiveItem is built, and each caller holds its own instance.
	 */
	public FileConfiguration configfile2 = Main.configYML();
	public FileConfiguration cfgMessages = Main.messagesYML();
	
	
	public void givePlayerItem(Player p, Plugin pl)
	{
		// This local shadows the field and rereads messages.yml from the plugin folder on every
		// call, so the item-not-found text always comes from this copy.
		FileConfiguration cfgMessages = YamlConfiguration.loadConfiguration(new File("plugins/LobbyPlugin", "messages.yml"));
				
		//ITEM ENTER TELEPORT
		
		int TeleportItem =  configfile2.getInt("LobbyTeleporter.TeleportItem.Item");
		String TeleportItemName =  configfile2.getString("LobbyTeleporter.TeleportItem.ItemName");
		int TeleportItemPlace =  configfile2.getInt("LobbyTeleporter.TeleportItem.InvPlaceoftheItem");
		
		if(configfile2.getBoolean("LobbyTeleporter.TeleportItem.Enabled"))
		{
			ItemStack iStackTeleporter = new ItemStack(TeleportItem);
			// An id with no matching Material only produces a message, and the slot keeps its
			// current contents.
			if(Material.getMaterial(TeleportItem) == null)
			{
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.ItemNotFound")));
			}
			else 
			{
				ItemMeta iMetaTeleporter = iStackTeleporter.getItemMeta();
				iMetaTeleporter.setDisplayName(ChatColor.translateAlternateColorCodes('&', TeleportItemName));
				iStackTeleporter.setItemMeta(iMetaTeleporter);
				p.getInventory().setItem(TeleportItemPlace, iStackTeleporter);
			}
		}
		
		// Only the hide item is placed by this block; the HidePlayers show item is not given here.
		if(configfile2.getBoolean("HidePlayers.Enabled"))
		{
			ItemStack HideItem = new ItemStack(configfile2.getInt("HidePlayers.HideItem"));
			if(Material.getMaterial(configfile2.getInt("HidePlayers.HideItem")) == null)
			{
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.ItemNotFound")));
			}
			else 
			{
				ItemMeta iMetaHideItem = HideItem.getItemMeta();
				iMetaHideItem.setDisplayName(ChatColor.translateAlternateColorCodes('&',  configfile2.getString("HidePlayers.HideItemName")));
				HideItem.setItemMeta(iMetaHideItem);
				p.getInventory().setItem(configfile2.getInt("HidePlayers.ItemSlotinInventory"), HideItem);
			}
		}
	}
}
