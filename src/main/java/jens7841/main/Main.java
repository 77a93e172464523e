/*
 * Bukkit entry point that sets the static instance on enable, writes the default config.yml and
 * messages.yml, and wires up the command executor and the event listener. Static helpers hand out
 * fresh ConfigAccessor objects and freshly reloaded configurations, and they depend on instance
 * having been set first.
 */
package jens7841.main;

import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	static Main instance;
	
	public void onEnable()
	{
		// This must come before everything below, because configcac and messagescac read
		// getInstance, and the executor and listener load configs while being constructed.
		instance = this;
		
		configcac().saveDefaultConfig();
		messagescac().saveDefaultConfig();
		
		Commands cCommands = new Commands(this);
		getCommand("lobbyplugin").setExecutor(cCommands);
		
		new EventsListener(this);
		
	}
	
	/**
	 * This list is shared with Commands and EventsListener through the plugin reference, and
	 * membership disables a player's item functions.
	 */
	public ArrayList<Player> ToggleUseList = new ArrayList<Player>() ;

	
	public static Main getInstance()
	{
		return instance;
	}
	public static FileConfiguration configYML()
	{
		configcac().reloadConfig();
		return configcac().getConfig();
	}
	public static FileConfiguration messagesYML()
	{
		messagescac().reloadConfig();
		return messagescac().getConfig();
	}
	
	/**
	 * A new accessor is created on every call, bound to the current instance.
	 */
	public static ConfigAccessor configcac()
	{
		return new ConfigAccessor(Main.getInstance(), "config.yml");
	}
	public static ConfigAccessor messagescac()
	{
		return new ConfigAccessor(Main.getInstance(), "messages.yml");
	}
}
