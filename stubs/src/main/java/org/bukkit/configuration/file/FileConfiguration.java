// Stand-in for the Bukkit API: the values read from one file.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection
{
	public FileConfiguration(Map<?, ?> values)
	{
		super(values);
	}
}
