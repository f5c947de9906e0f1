/*
 * Sets health to zero for the kill command, either on the sender or, with basix.kill.others as
 * well, on a named online player. The permission and lookup order is the same as in the heal
 * executor.
 */
package me.obtelor.Basix.commands;

import me.obtelor.Basix.main;
import me.obtelor.Basix.player_sendMessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdKill implements CommandExecutor {

    private final main plugin;
    public cmdKill(main plugin){
        this.plugin = plugin;
    }
    player_sendMessage msg = new player_sendMessage();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(cmd.getName().equalsIgnoreCase("kill")) {
            Player p = (Player) sender;

            if (!p.hasPermission("basix.kill")) {
                msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                return true;
            }

            if(args.length == 0) {
                // Health is set to 0 first, and the confirmation is sent after that.
                p.setHealth(0);
                msg.sendMsg(p, "You have been killed.");
            } else {
                // This is needed only for the named form, so basix.kill alone allows self-kill
                // only.
                if (!p.hasPermission("basix.kill.others")) {
                    msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                    return true;
                }
                Player target = Bukkit.getServer().getPlayer(args[0]);
                if(target == null){
                    msg.sendMsg(p, "§4"+args[0]+"§r seems to be offline.");
                    return true;
                }
                // The target is killed before either player is told.
                target.setHealth(0);
                msg.sendMsg(p, "§6"+target.getName()+"§r was killed.");
                msg.sendMsg(target, "You have been killed.");
            }

            return true;
        }

        return true;
    }
}
