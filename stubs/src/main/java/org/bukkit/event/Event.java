// Stand-in for the Bukkit API: an event fired through the PluginManager; each stand-in event can be cancelled.
package org.bukkit.event;

public abstract class Event
{
	private boolean cancelled;
	
	public boolean isCancelled()
	{
		return cancelled;
	}
	
	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
