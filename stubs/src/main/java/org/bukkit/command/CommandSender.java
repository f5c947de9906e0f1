// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit.command;

/** Sends commands and receives messages. This class itself is the console, which may do anything. */
public class CommandSender {
    public void sendMessage(String message) {
        System.out.println(message);
    }

    public boolean hasPermission(String name) {
        return true;
    }
}
