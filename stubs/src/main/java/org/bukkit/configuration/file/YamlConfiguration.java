// Stand-in for the Bukkit API: a YAML file read through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	public YamlConfiguration(Map<?, ?> values)
	{
		super(values);
	}
	
	/**
	 * A file that is absent or cannot be read gives an empty configuration, as on a server.
	 */
	public static YamlConfiguration loadConfiguration(File file)
	{
		Map<?, ?> values = null;
		try(Reader reader = Files.newBufferedReader(file.toPath()))
		{
			values = new Yaml().load(reader);
		}
		catch(IOException e)
		{
			System.out.println("Cannot read " + file + ": " + e);
		}
		return new YamlConfiguration(values == null ? Map.of() : values);
	}
}
