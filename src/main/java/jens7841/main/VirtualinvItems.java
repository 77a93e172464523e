/*
 * Builds a config-driven teleporter inventory and a hide/show-players toggle for a Bukkit server.
 * setVirtualInvTPitems fills an inventory from the LobbyTeleporter.ItemsinVirtualInventory section
 * and opens it. setFunktionofVirtualTeleportItems takes a clicked item ID and slot and runs the
 * matching entry's teleport and message. The hide and show methods share one static cooldown list,
 * so using either blocks both until a scheduled task clears it. Each of them also swaps the toggle
 * item in the same configured slot.
 */
package jens7841.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class VirtualinvItems {
	/**
	 * Static, so it is shared by every instance and by both toggle methods; a listed player gets
	 * CantUseMessage instead of the action until the delayed task removes them.
	 */
	public static ArrayList<Player> SpielerVersteckenCooldown = new ArrayList<Player>();

	/**
	 * Hiding adds the player here and showing removes them; adding does not check for an existing
	 * entry.
	 */
	public static ArrayList<Player> SpielerHatVerstecktListe = new ArrayList<Player>();

    /**
     * Both configurations are fetched once, when the instance is created.
     */
    public FileConfiguration configfile2 = Main.configYML();
    public FileConfiguration cfgMessages = Main.messagesYML();
    public void setVirtualInvTPitems(Player p, Inventory inv, Plugin pl) {
    	// Each direct child key (getKeys(false)) is one item entry holding ItemID, ItemName and
    	// ItemSlotinInventory.
    	for (String key : configfile2.getConfigurationSection("LobbyTeleporter.ItemsinVirtualInventory")
                .getKeys(false)) {
    		ItemStack istack = new ItemStack(configfile2.getInt("LobbyTeleporter.ItemsinVirtualInventory." + key + ".ItemID"));
            // An ID that maps to no Material sends ItemNotFound and skips that entry, so the
            // inventory still opens with the remaining items.
            if (Material.getMaterial(
            		configfile2.getInt("LobbyTeleporter.ItemsinVirtualInventory." + key + ".ItemID")) == null) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                		cfgMessages.getString("Messages.ItemNotFound")));
                continue;
            } else {
            	ItemMeta imeta = istack.getItemMeta();
            	imeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
            			configfile2.getString("LobbyTeleporter.ItemsinVirtualInventory." + key + ".ItemName")));
            	istack.setItemMeta(imeta);
            	// Entries that share a slot overwrite each other, so the last one in key order
            	// wins.
            	inv.setItem(configfile2.getInt("LobbyTeleporter.ItemsinVirtualInventory." + key + ".ItemSlotinInventory"), istack);
            }
        }
        p.openInventory(inv);
    }
    
    
    
    public void setFunktionofVirtualTeleportItems(Player p, Plugin pl, Event e, Material item, int itemInt, int InventorySlot) {
      // Parallel lists of every entry's ID and slot, used only for the pre-check below.
      ArrayList<Integer> ItemsdieimInventarseinsollten = new ArrayList<Integer>();
      ArrayList<Integer> ItemsdieimInventarseinsolltenInventorySlot = new ArrayList<Integer>();
      for (String key2 : configfile2.getConfigurationSection("LobbyTeleporter.ItemsinVirtualInventory")
              .getKeys(false)) {
      	ItemsdieimInventarseinsollten.add(configfile2.getInt("LobbyTeleporter.ItemsinVirtualInventory." + key2 + ".ItemID"));
      	ItemsdieimInventarseinsolltenInventorySlot.add(configfile2.getInt("LobbyTeleporter.ItemsinVirtualInventory." + key2 + ".ItemSlotinInventory"));
      }
    	// The ID and the slot each only need to appear in some entry, not the same one. With A(ID
    	// 2, slot 0) and B(ID 3, slot 1), a click on ID 2 in slot 1 passes here, matches nothing
    	// in the loop, and still closes the inventory.
    	if (ItemsdieimInventarseinsollten.contains(itemInt) && ItemsdieimInventarseinsolltenInventorySlot.contains(InventorySlot)) {
                    for (String key : configfile2.getConfigurationSection("LobbyTeleporter.ItemsinVirtualInventory")
                        .getKeys(false)) {
                        	if (configfile2.getInt("LobbyTeleporter.ItemsinVirtualInventory." + key + ".ItemID") ==  itemInt && configfile2.getInt("LobbyTeleporter.ItemsinVirtualInventory." + key + ".ItemSlotinInventory") ==  InventorySlot) {
                        		// Teleport and sendMessage are independent flags, so an entry may
                        		// teleport, message, do both, or do neither. The world is looked
                        		// up by the name in World.
                        		if (configfile2.getBoolean("LobbyTeleporter.ItemsinVirtualInventory." + key + ".Teleport")) {
                                    Location loc = new Location(Bukkit.getWorld(configfile2.getString(
                                        "LobbyTeleporter.ItemsinVirtualInventory." + key + ".World")),
                                        configfile2.getDouble("LobbyTeleporter.ItemsinVirtualInventory." + key + ".X"),
                                        configfile2.getDouble("LobbyTeleporter.ItemsinVirtualInventory." + key + ".Y"),
                                        configfile2.getDouble("LobbyTeleporter.ItemsinVirtualInventory." + key + ".Z"));
                                    p.teleport(loc);
                                  }
                                  if (configfile2.getBoolean("LobbyTeleporter.ItemsinVirtualInventory." + key + ".sendMessage")) {
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', configfile2.getString(
                                        "LobbyTeleporter.ItemsinVirtualInventory." + key + ".Message")));
                                  }
                        		// Only the first entry in key order matching both ID and slot is
                        		// applied.
                        		break;
                        	}
                    }
                    p.closeInventory();
    		}
    }
    
    
    public void onPlayerSpielerVerstecken(Player p, Plugin pl) {
    	// The cooldown check wraps the whole action: effects, messages, hiding and item swap.
    	if (!SpielerVersteckenCooldown.contains(p)) {
			SpielerVersteckenCooldown.add(p);
		
            SpielerHatVerstecktListe.add(p);
			if (configfile2.getBoolean("HidePlayers.onPlayerHidePlayParticleEffect")) {
				for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
					if (onlinePlayer != p) {
			        // The effect is sent only to p, drawn at every other online player's location.
			        p.playEffect(onlinePlayer.getLocation(), Effect.MOBSPAWNER_FLAMES, 10);
					}
				}
			}

                if (configfile2.getBoolean("HidePlayers.sendHideMessage")) {
                	p.sendMessage(ChatColor.translateAlternateColorCodes('&', configfile2.getString("HidePlayers.HideMessage")));
                }
			
			if (configfile2.getBoolean("HidePlayers.onPlayerHidePlaySoundEffect")) {
				p.playSound(p.getLocation(), Sound.LEVEL_UP, 0.7f, 2);
			}
			
			// Hides every online player from p; visibility changes only for p's own view.
			for (Player pe : Bukkit.getOnlinePlayers()) {
				p.hidePlayer(pe);
			}
			
			// The delay is in ticks, at 20 per second: UseCooldown 3 gives 60 ticks before the
			// player can toggle again.
			Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
				public void run() {
					SpielerVersteckenCooldown.remove(p);
				}
			}, 20 * configfile2.getInt("HidePlayers.UseCooldown"));
			
			// Four ticks later the toggle slot receives ShowItem, so the next use of that slot is
			// the show action.
			Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
				public void run() {
					ItemStack ShowItem = new ItemStack(configfile2.getInt("HidePlayers.ShowItem"));
					ItemMeta iMetaShowItem = ShowItem.getItemMeta();
					iMetaShowItem.setDisplayName(ChatColor.translateAlternateColorCodes('&',configfile2.getString("HidePlayers.ShowItemName")));
					ShowItem.setItemMeta(iMetaShowItem);
					p.getInventory().setItem(configfile2.getInt("HidePlayers.ItemSlotinInventory"), ShowItem);
				}
			}, 4);
		} else {
			// When the player is still on cooldown, a message is sent only if CantUseMessageEnable
			// is set.
			if (configfile2.getBoolean("HidePlayers.CantUseMessageEnable")) {
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', configfile2.getString("HidePlayers.CantUseMessage")));
			}
		}
    }
    
    /**
     * Mirrors the hide method under the same shared cooldown: removes the player from the hidden
     * list, shows every online player to p, plays LAVA_POP, and puts HideItem back into the same
     * slot.
     */
    public void onPlayerSpielerSichtbarMachen(Player p, Plugin pl) {
    	if (!SpielerVersteckenCooldown.contains(p)) {
			SpielerVersteckenCooldown.add(p);
		
	            SpielerHatVerstecktListe.remove(p);
			if (configfile2.getBoolean("HidePlayers.onPlayerShowPlayParticleEffect")) {
				for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
					if (onlinePlayer != p) {
			        p.playEffect(onlinePlayer.getLocation(), Effect.MOBSPAWNER_FLAMES, 10);
					}
				}
			}
		

                if (configfile2.getBoolean("HidePlayers.sendShowMessage")) {
                	p.sendMessage(ChatColor.translateAlternateColorCodes('&', configfile2.getString("HidePlayers.ShowMessage")));
                }

            if (configfile2.getBoolean("HidePlayers.onPlayerShowPlaySoundEffect")) {
				p.playSound(p.getLocation(), Sound.LAVA_POP, 0.7f, 2);
			}
			
			for (Player pe : Bukkit.getOnlinePlayers()) {
				p.showPlayer(pe);
			}
			
			Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
				public void run() {
					SpielerVersteckenCooldown.remove(p);
				}
			}, 20 * configfile2.getInt("HidePlayers.UseCooldown"));
			
			// Reuses HidePlayers.ItemSlotinInventory, so the show and hide items always replace
			// each other in one slot.
			Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
				public void run() {
					ItemStack HideItem = new ItemStack(configfile2.getInt("HidePlayers.HideItem"));
					ItemMeta iMetaHideItem = HideItem.getItemMeta();
					iMetaHideItem.setDisplayName(ChatColor.translateAlternateColorCodes('&',configfile2.getString("HidePlayers.HideItemName")));
					HideItem.setItemMeta(iMetaHideItem);
					p.getInventory().setItem(configfile2.getInt("HidePlayers.ItemSlotinInventory"), HideItem);
				}
			}, 4);
		} else {
			if (configfile2.getBoolean("HidePlayers.CantUseMessageEnable")) {
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', configfile2.getString("HidePlayers.CantUseMessage")));
			}
		}
    }
}
