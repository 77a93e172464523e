// Stand-in for the Bukkit API: runs delayed tasks once the server's tick count reaches them.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	private record Task(Plugin plugin, Runnable task, long due)
	{
	}
	
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
	{
		tasks.add(new Task(plugin, task, currentTick + delay));
	}
	
	public void cancelTasks(Plugin plugin)
	{
		tasks.removeIf(task -> task.plugin() == plugin);
	}
	
	/**
	 * Lets the given number of ticks pass (20 a second), running each task when its tick comes.
	 */
	public void tick(int ticks)
	{
		for(int i = 0; i < ticks; i++)
		{
			currentTick++;
			for(Task task : new ArrayList<>(tasks))
			{
				if(task.due() <= currentTick && tasks.remove(task))
				{
					task.task().run();
				}
			}
		}
	}
}
