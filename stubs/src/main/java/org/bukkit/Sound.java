// Stand-in for the Bukkit API: the sounds that the plug-in plays.
package org.bukkit;

public enum Sound
{
	LEVEL_UP, LAVA_POP
}
