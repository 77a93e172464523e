// Stand-in for the Bukkit API: a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command
{
	private final String usage;
	private CommandExecutor executor;
	
	public PluginCommand(String name, String usage)
	{
		super(name);
		this.usage = usage;
	}
	
	public String getUsage()
	{
		return usage;
	}
	
	public CommandExecutor getExecutor()
	{
		return executor;
	}
	
	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}
}
