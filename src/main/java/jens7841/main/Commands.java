/*
 * Handles the lobbyplugin command for players and the console, choosing a subcommand from the
 * first argument. reload restarts the plugin. inv and its aliases re-equip every online player
 * through GiveItem. toggleuse flips a player's entry in the plugin's ToggleUseList. Player
 * requests are gated by lobbyplugin permissions, while the console branch runs the same actions
 * without checks and prints replies with System.out. Replies come from Messages keys in
 * messages.yml with ampersand color codes translated, and anything unmatched falls through to a
 * help listing.
 */
package jens7841.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{
	
	/**
	 * Each executor has its own GiveItem, which reads config.yml at the moment this executor is
	 * built.
	 */
	GiveItem gi = new GiveItem();
	/**
	 * This field is static and overwritten by every construction, and onEnable builds a new
	 * executor on each enable.
	 */
	private static Main plugin;
	
	public Commands(Main plugin)
	{
		Commands.plugin = plugin;
	}
	
	/**
	 * Field initializers run at construction, so these hold the files as they were then.
	 * Main.getInstance must already be set, which onEnable does before creating this object.
	 */
	public FileConfiguration configfile2 = Main.configYML();
	public FileConfiguration cfgMessages = Main.messagesYML();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only the lobbyplugin command is handled here; any other name reaches the final return
		// false.
		if(cmd.getName().equalsIgnoreCase("lobbyplugin")){
	
			if(sender instanceof Player){
				Player p = (Player) sender;
				
				// With no arguments, control skips straight to the help text below.
				if(args.length > 0){
					if(args[0].equalsIgnoreCase("reload")){
						if(p.hasPermission("lobbyplugin.reload")){
							// Disabling then enabling reruns Main.onEnable, which builds a fresh
							// executor and listener. The confirmation below still comes from this
							// instance's earlier message snapshot.
							Bukkit.getPluginManager().disablePlugin(plugin);
							Bukkit.getPluginManager().enablePlugin(plugin);
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.reloadConfig")));
						}
						else
						{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.DonthavePermissions")));
						}
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("invreload") || args[0].equalsIgnoreCase("inv") || args[0].equalsIgnoreCase("inventoryreload") || args[0].equalsIgnoreCase("reloadinventory") || args[0].equalsIgnoreCase("reloadinv"))
					{
						if(p.hasPermission("lobbyplugin.reloadinv"))
						{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.reloadInventorys")));
							for(Player ponline : Bukkit.getOnlinePlayers())
							{
								// This overwrites the configured slots of each online player with
								// the lobby items.
								gi.givePlayerItem(ponline, plugin);
							}
						}
						else
						{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.DonthavePermissions")));
						}
						return true;
					}
					else if(args[0].equalsIgnoreCase("toggleuse") && args.length == 1)
					{
						if(p.hasPermission("lobbyplugin.toggleuse"))
						{
							if(plugin.ToggleUseList.contains(p))
							{
								plugin.ToggleUseList.remove(p);
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.ToggleItemUseON2")));
							}
							else
							{
								plugin.ToggleUseList.add(p);
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.ToggleItemUseOFF2")));
							}
						}
						else
						{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.DonthavePermissions")));
						}
						return true;
					}
					else if(args[0].equalsIgnoreCase("toggleuse") && args.length > 1)
					{
						if(p.hasPermission("lobbyplugin.toggleuse.other"))
						{
							// The name is looked up among online players, and a null result is
							// reported as offline.
							Player player = Bukkit.getServer().getPlayer(args[1]);
							if(player != null)
							{
								
								if(plugin.ToggleUseList.contains(player))
								{
									plugin.ToggleUseList.remove(player);
									p.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.ToggleItemUseON").replace("[Player]", player.getName())));
									player.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.ToggleItemUseON2")));
								}
								else
								{
									plugin.ToggleUseList.add(player);
									String msg = cfgMessages.getString("Messages.ToggleItemUseOFF").replace("[Player]", player.getName());
									p.sendMessage(ChatColor.translateAlternateColorCodes('&',  msg));
									player.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.ToggleItemUseOFF2")));
								}
							}
							else
							{
								p.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.PlayerisOffline")));
							}
						}
						else
						{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.DonthavePermissions")));
						}
						return true;
					}
					
				}
				// Control reaches here with no arguments or an unknown subcommand, and even the
				// help text requires lobbyplugin.use.
				if(p.hasPermission("lobbyplugin.use"))
				{
					p.sendMessage("\n\u00a72----------\n\u00a72[\u00a73Lobby-Plugin\u00a72] \n\u00a7a/lp reload \u00a76| Reload the LobbyPlugin (all configs)\n\u00a7a/lp inv \u00a76| Reload the inventory of all Players\n\u00a7a/lp toggleuse [Player] \u00a76| Disable/Enable the function of the items\n\u00a72----------\n");
				}
				else
				{
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.DonthavePermissions")));
				}
				return true;
			}
			else
			{
				// For a console sender there are no permission checks, and replies go to standard
				// output.
				if(args.length > 0)
				{
					if(args[0].equalsIgnoreCase("reload"))
					{
						Bukkit.getPluginManager().disablePlugin(plugin);
						Bukkit.getPluginManager().enablePlugin(plugin);
						System.out.println(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.reloadConfig")));
						return true;
					}
					else if(args[0].equalsIgnoreCase("invreload") || args[0].equalsIgnoreCase("inv") || args[0].equalsIgnoreCase("inventoryreload") || args[0].equalsIgnoreCase("reloadinventory") || args[0].equalsIgnoreCase("reloadinv"))
					{
						System.out.println(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.reloadInventorys")));
						for(Player ponline : Bukkit.getOnlinePlayers())
						{
							gi.givePlayerItem(ponline, plugin);
						}
						return true;
					}
					else if(args[0].equalsIgnoreCase("toggleuse") && args.length > 1)
					{
						Player player = Bukkit.getServer().getPlayer(args[1]);
						if(player != null)
						{
							if(plugin.ToggleUseList.contains(player))
							{
								plugin.ToggleUseList.remove(player);
								System.out.println(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.ToggleItemUseON").replace("[Player]", player.getName())));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.ToggleItemUseON2")));
							}
							else
							{
								plugin.ToggleUseList.add(player);
								String msg = cfgMessages.getString("Messages.ToggleItemUseOFF").replace("[Player]", player.getName());
								System.out.println(ChatColor.translateAlternateColorCodes('&',  msg));
								player.sendMessage(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.ToggleItemUseOFF2")));
							}
						}
						else
						{
							System.out.println(ChatColor.translateAlternateColorCodes('&',  cfgMessages.getString("Messages.PlayerisOffline")));
						}
						return true;
					}
				}
				System.out.println("\n----------\n[Lobby-Plugin] \n/lp reload | Reload the LobbyPlugin (all configs)\n/lp inv | Reload the inventory of all Players\n/lp toggleuse [Player] | Disable/Enable the function of the items\n----------\n");
				return true;
			}
		}
		// Returning false lets Bukkit show the command's usage message.
		return false;
	}
}
