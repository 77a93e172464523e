// Stand-in for the Bukkit API: loads and enables plug-ins and calls their listeners, lowest priority first.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps handler methods sorted by priority and calls each one whose parameter type fits the event.
 */
public class PluginManager
{
	private record Handler(Plugin plugin, Listener listener, Method method, EventPriority priority)
	{
	}
	
	private final List<Handler> handlers = new ArrayList<>();
	
	/**
	 * Loads the jar or class folder by its plugin.yml, then enables the plug-in.
	 */
	public JavaPlugin loadPlugin(File file) throws Exception
	{
		JavaPlugin plugin = JavaPlugin.load(file);
		// Bukkit's loadPlugin does not enable the plug-in; this one does.
		enablePlugin(plugin);
		return plugin;
	}
	
	public void registerEvents(Listener listener, Plugin plugin)
	{
		for(Method method : listener.getClass().getMethods())
		{
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if(handler != null)
			{
				handlers.add(new Handler(plugin, listener, method, handler.priority()));
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}
	
	public <T extends Event> T callEvent(T event)
	{
		for(Handler handler : new ArrayList<>(handlers))
		{
			if(handler.method().getParameterTypes()[0].isInstance(event))
			{
				try
				{
					handler.method().invoke(handler.listener(), event);
				}
				catch(ReflectiveOperationException e)
				{
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin().getName(), e);
				}
			}
		}
		// Bukkit's callEvent returns void.
		return event;
	}
	
	/**
	 * Removes the plug-in's listeners and scheduled tasks.
	 */
	public void disablePlugin(Plugin plugin)
	{
		handlers.removeIf(handler -> handler.plugin() == plugin);
		Bukkit.getScheduler().cancelTasks(plugin);
	}
	
	public void enablePlugin(Plugin plugin)
	{
		((JavaPlugin) plugin).onEnable();
	}
}
