// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();

    /** The online player with this name, ignoring case, or null. */
    Player getPlayer(String name);

    Collection<Player> getOnlinePlayers();

    /** Sends the message to every online player and the console; returns how many players got it. */
    int broadcastMessage(String message);

    /** The world with this name, or null. */
    World getWorld(String name);

    BukkitScheduler getScheduler();
}
