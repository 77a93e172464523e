// Stand-in for the Bukkit API: handlers are called in this order, lowest first.
package org.bukkit.event;

public enum EventPriority
{
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
