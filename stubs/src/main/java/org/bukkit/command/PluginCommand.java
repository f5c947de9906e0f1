// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit.command;

/** A command that a plug-in declares in its plugin.yml. */
public class PluginCommand extends Command {
    private final String usage;
    private final CommandExecutor plugin;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage, CommandExecutor plugin) {
        super(name);
        this.usage = usage == null ? "/<command>" : usage;
        this.plugin = plugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor, else the plug-in's onCommand; false sends the usage for this label. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!(executor != null ? executor : plugin).onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
