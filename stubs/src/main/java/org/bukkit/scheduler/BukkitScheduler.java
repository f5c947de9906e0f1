// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {
    /** Runs the task on the server thread, from whatever thread hands it in. */
    void runTask(JavaPlugin plugin, Runnable task);
}
