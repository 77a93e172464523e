// Stand-in for the Bukkit API: a plug-in loaded from a jar (or class folder) with a plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin
{
	private String name;
	private File dataFolder;
	private ClassLoader classLoader;
	
	/**
	 * Creates the main class that plugin.yml names, with its data folder plugins/NAME under the
	 * working folder, and registers its commands with their aliases.
	 */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(File file) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		Map<String, Object> description;
		try(InputStream in = loader.findResource("plugin.yml").openStream())
		{
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.classLoader = loader;
		plugin.name = (String) description.get("name");
		plugin.dataFolder = new File("plugins", plugin.name);
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		commands.forEach((name, settings) ->
		{
			PluginCommand command = new PluginCommand(name, (String) settings.get("usage"));
			Bukkit.getServer().commandMap.put(name.toLowerCase(), command);
			for(String alias : (List<String>) settings.getOrDefault("aliases", List.of()))
			{
				Bukkit.getServer().commandMap.put(alias.toLowerCase(), command);
			}
		});
		return plugin;
	}
	
	public void onEnable()
	{
	}
	
	@Override
	public String getName()
	{
		return name;
	}
	
	public File getDataFolder()
	{
		return dataFolder;
	}
	
	/**
	 * A file packed in the plug-in, or null.
	 */
	public InputStream getResource(String fileName)
	{
		return classLoader.getResourceAsStream(fileName);
	}
	
	public Server getServer()
	{
		return Bukkit.getServer();
	}
	
	public PluginCommand getCommand(String name)
	{
		return getServer().commandMap.get(name.toLowerCase());
	}
}
