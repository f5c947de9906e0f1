/*
 * Sets health for the heal command, either for the sender or for a named online player. Healing
 * someone else needs basix.heal.others on top of basix.heal.
 */
package me.obtelor.Basix.commands;

import me.obtelor.Basix.main;
import me.obtelor.Basix.player_sendMessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdHeal implements CommandExecutor {

    private final main plugin;
    public cmdHeal(main plugin){
        this.plugin = plugin;
    }
    player_sendMessage msg = new player_sendMessage();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(cmd.getName().equalsIgnoreCase("heal")) {
            Player p = (Player) sender;

            if (!p.hasPermission("basix.heal")) {
                msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                return true;
            }

            if(args.length == 0) {
                // Health is set to the fixed value 20 and is not raised by an amount.
                p.setHealth(20);
                msg.sendMsg(p, "You have been healed.");
            } else {
                // This is checked only when a name is given, so basix.heal alone lets a player
                // heal only themselves.
                if (!p.hasPermission("basix.heal.others")) {
                    msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                    return true;
                }
                Player target = Bukkit.getServer().getPlayer(args[0]);
                // getPlayer returns null for players who are not online
                if(target != null && target.isOnline()){
                    target.setHealth(20);
                    msg.sendMsg(p, "§6"+target.getName()+"§r was healed.");
                    msg.sendMsg(target, "You have been healed.");
                } else {
                    // When the target is null, the ternary prints the name as typed and avoids
                    // calling getName on null.
                    msg.sendMsg(p, "§4"+(target != null ? target.getName() : args[0])+"§r seems to be offline.");
                }
            }

            return true;
        }

        return true;
    }
}
