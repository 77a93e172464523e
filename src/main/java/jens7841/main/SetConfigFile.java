/*
 * Offers one static method that accepts a plugin and does nothing.
 */
package jens7841.main;

import org.bukkit.plugin.Plugin;

public class SetConfigFile {

	public static void setConfigDefaults(Plugin plugin)
	{
	}
}
