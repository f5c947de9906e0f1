/*
 * Teleports players to the spawn saved by setSpawn. The checks run in a fixed order: the sender
 * must be a player, a spawn must be stored, and then the permission for the form used must be
 * held. That permission is basix.spawn for oneself and basix.spawn.others for a named player.
 * Because of this order, a missing spawn is reported even to players who lack the permission.
 */
package me.obtelor.Basix.commands;

import me.obtelor.Basix.main;
import me.obtelor.Basix.player_sendMessage;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdSpawn implements CommandExecutor {

    private final main plugin;
    public cmdSpawn(main plugin){
        this.plugin = plugin;
    }
    player_sendMessage msg = new player_sendMessage();
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(cmd.getName().equalsIgnoreCase("spawn")) {
            Player p = sender instanceof Player ? (Player) sender : null;

            if (sender instanceof Player) {
                // The location is read from the config on each use, so a new setSpawn takes effect
                // without a reload.
                if(plugin.getConfig().contains("locations.spawn")){
                    // With no argument the sender teleports. Any argument is treated as a player
                    // name, and only the first one is read.
                    if (args.length == 0) {
                        if (!p.hasPermission("basix.spawn")) {
                            msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                            return true;
                        }
                        p.teleport((Location) plugin.getConfig().get("locations.spawn"));
                        msg.sendMsg(p, "You have been teleported to the spawn.");
                    } else {
                        if (!p.hasPermission("basix.spawn.others")) {
                            msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                            return true;
                        }
                        // The named player gets no check of their own; only the sender's
                        // permission matters.
                        Player target = Bukkit.getServer().getPlayer(args[0]);
                        // getPlayer returns null for players who are not online
                        if(target != null && target.isOnline()){
                            target.teleport((Location) plugin.getConfig().get("locations.spawn"));
                            msg.sendMsg(p, "You have teleported §6" + target.getName() + " §rto the spawn.");
                            msg.sendMsg(target, "You have been teleported to the spawn.");
                        } else {
                            // This message does not repeat the typed name, unlike the other
                            // executors.
                            msg.sendMsg(p, "This player seems to be offline.");
                        }
                    }
                } else {
                    msg.sendMsg(p,"§cSorry, but there was no spawnpoint set so far!");
                }
            } else {
                System.out.println("[Basix] This command can only be executed as player.");
            }
            return true;
        }
        return true;
    }
}
