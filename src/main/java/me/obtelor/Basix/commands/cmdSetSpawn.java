/*
 * Stores the sender's current location as the spawn under locations.spawn in the plugin config.
 * The spawn executor later reads it back and teleports players there. Only players can set it, and
 * other senders get a console line instead.
 */
package me.obtelor.Basix.commands;

import me.obtelor.Basix.main;
import me.obtelor.Basix.player_sendMessage;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdSetSpawn implements CommandExecutor {

    private final main plugin;
    public cmdSetSpawn(main plugin){
        this.plugin = plugin;
    }
    player_sendMessage msg = new player_sendMessage();
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(cmd.getName().equalsIgnoreCase("setSpawn")) {
            // The sender is tested here and not cast, so a non-player gets null and skips the
            // permission check.
            Player p = sender instanceof Player ? (Player) sender : null;

            if (p != null && !p.hasPermission("basix.setSpawn")) {
                msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                return true;
            }

            if (sender instanceof Player) {
                Location spawnLocation = p.getLocation();
                // The Location object itself is stored, and cmdSpawn casts the value it reads back
                // to Location.
                plugin.getConfig().set("locations.spawn", spawnLocation);
                msg.sendMsg(p, "You set a new spawnpoint!");
            } else {
                System.out.println("[Basix] This command can only be executed as player.");
            }
            // The save runs on both branches, so the config file is written even when the sender
            // was not a player.
            plugin.saveConfig();
            return true;
        }
        return true;
    }
}
