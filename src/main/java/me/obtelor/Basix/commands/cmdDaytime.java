/*
 * Sets the time of the sender's own world for the day and night commands. One executor serves both
 * and branches on the command name, and each branch checks its own permission first.
 */
package me.obtelor.Basix.commands;

import me.obtelor.Basix.main;
import me.obtelor.Basix.player_sendMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdDaytime implements CommandExecutor {
    private main plugin;

    public cmdDaytime(main plugin) {
        this.plugin = plugin;
    }

    player_sendMessage msg = new player_sendMessage();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(cmd.getName().equalsIgnoreCase("day")) {
            Player p = (Player) sender;

            if (!p.hasPermission("basix.day")) {
                msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                return true;
            }

            msg.sendMsg(p, "§rTime set to §a Day.");
            // Only the world the sender is standing in changes; other worlds keep their time.
            p.getWorld().setTime(1000);
            return true;
        }

        if(cmd.getName().equalsIgnoreCase("night")) {
            Player p = (Player) sender;

            if (!p.hasPermission("basix.night")) {
                msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                return true;
            }

            msg.sendMsg(p, "§rTime set to §a Night.");
            // As with day, the confirmation goes out before the world time is set.
            p.getWorld().setTime(13000);
            return true;
        }

        return true;
    }
}
