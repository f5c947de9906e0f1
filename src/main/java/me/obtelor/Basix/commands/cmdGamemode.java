/*
 * Switches players between creative and survival mode. main registers a separate instance for each
 * command, and each instance branches on the command name. With no argument the sender's own mode
 * changes. With a name, that online player changes instead, and both players get a message. A
 * single permission per mode covers both forms, so anyone allowed to switch their own mode can
 * also switch anyone else's.
 */
package me.obtelor.Basix.commands;

import me.obtelor.Basix.main;
import me.obtelor.Basix.player_sendMessage;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdGamemode implements CommandExecutor {

    player_sendMessage msg = new player_sendMessage();
    private final main plugin;
    public cmdGamemode(main plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(cmd.getName().equalsIgnoreCase("creative")) {
            Player p = (Player) sender;

            if (!p.hasPermission("basix.creative")) {
                msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                return true;
            }

            // Only the first argument is read, and any further arguments are ignored.
            if(args.length == 0) {
                msg.sendMsg(p, "§rGamemode changed to.§a Creative.");
                p.setGameMode(GameMode.CREATIVE);
            } else {
                // getPlayer gives null when no online player matches, and that case is reported
                // with the name exactly as it was typed.
                Player target = Bukkit.getServer().getPlayer(args[0]);
                if(target == null){
                    msg.sendMsg(p, "§4"+args[0]+"§r seems to be offline.");
                    return true;
                }
                msg.sendMsg(p, "§6"+target.getName()+"§r's Gamemode was changed to §6 Creative.");
                msg.sendMsg(target, "Your Gamemode was changed to §6Creative.");
                // Both messages are sent before the mode changes.
                target.setGameMode(GameMode.CREATIVE);
            }

            return true;
        }

        if(cmd.getName().equalsIgnoreCase("survival")) {
            Player p = (Player) sender;

            if (!p.hasPermission("basix.survival")) {
                msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                return true;
            }

            if(args.length == 0) {
                msg.sendMsg(p, "§rGamemode changed to.§a Survival.");
                p.setGameMode(GameMode.SURVIVAL);
            } else {
                // Same lookup and null handling as in the creative branch.
                Player target = Bukkit.getServer().getPlayer(args[0]);
                if(target == null){
                    msg.sendMsg(p, "§4"+args[0]+"§r seems to be offline.");
                    return true;
                }
                msg.sendMsg(p, "§6"+target.getName()+"§r's Gamemode was changed to §6 Survival.");
                msg.sendMsg(target, "Your Gamemode was changed to §6Survival.");
                target.setGameMode(GameMode.SURVIVAL);
            }

            return true;
        }

        return true;
    }
}
