package jens7841.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One yml file in the plugin's data folder, whose default is the file of the same name in the jar.
 */
public class ConfigAccessor
{
	private final JavaPlugin plugin;
	private final File configFile;
	private FileConfiguration fileConfiguration;
	
	public ConfigAccessor(JavaPlugin plugin, String fileName)
	{
		this.plugin = plugin;
		this.configFile = new File(plugin.getDataFolder(), fileName);
	}
	
	public void reloadConfig()
	{
		fileConfiguration = YamlConfiguration.loadConfiguration(configFile);
	}
	
	public FileConfiguration getConfig()
	{
		if(fileConfiguration == null)
		{
			reloadConfig();
		}
		return fileConfiguration;
	}
	
	/**
	 * Copies the jar's file when the data folder has none; a file already there is never replaced.
	 */
	public void saveDefaultConfig()
	{
		if(!configFile.exists())
		{
			configFile.getParentFile().mkdirs();
			try(InputStream in = plugin.getResource(configFile.getName()))
			{
				Files.copy(in, configFile.toPath());
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
