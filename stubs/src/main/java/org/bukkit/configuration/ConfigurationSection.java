// Stand-in for the Bukkit API: YAML values looked up by dotted paths; a missing key gives null, 0 or false.
package org.bukkit.configuration;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection
{
	private final Map<?, ?> values;
	
	public ConfigurationSection(Map<?, ?> values)
	{
		this.values = values;
	}
	
	public Object get(String path)
	{
		Object value = values;
		for(String key : path.split("\\."))
		{
			Object next = null;
			if(value instanceof Map<?, ?> map)
			{
				for(Map.Entry<?, ?> entry : map.entrySet())
				{
					if(String.valueOf(entry.getKey()).equals(key))
					{
						next = entry.getValue();
					}
				}
			}
			value = next;
		}
		return value;
	}
	
	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public int getInt(String path)
	{
		return get(path) instanceof Number number ? number.intValue() : 0;
	}
	
	public double getDouble(String path)
	{
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}
	
	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}
	
	public ConfigurationSection getConfigurationSection(String path)
	{
		return get(path) instanceof Map<?, ?> map ? new ConfigurationSection(map) : null;
	}
	
	/**
	 * The keys of this level in file order; the plug-in asks for no deeper ones.
	 */
	public Set<String> getKeys(boolean deep)
	{
		Set<String> keys = new LinkedHashSet<>();
		for(Object key : values.keySet())
		{
			keys.add(String.valueOf(key));
		}
		return keys;
	}
}
