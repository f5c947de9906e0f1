/*
 * Sets the sender's flying speed from a number typed on the command line, scaled down by ten to
 * the 0..1 range checked below. A value that is not a number brings up the usage text. A number
 * outside the range gets an error message instead.
 */
package me.obtelor.Basix.commands;

import me.obtelor.Basix.main;
import me.obtelor.Basix.player_sendMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdSpeed implements CommandExecutor {

    private main plugin;

    public cmdSpeed(main plugin) {
        this.plugin = plugin;
    }

    player_sendMessage msg = new player_sendMessage();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(cmd.getName().equalsIgnoreCase("speed")) {
            Player p = (Player) sender;

            if (!p.hasPermission("basix.speed")) {
                msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                return true;
            }

            // With no argument nothing happens and true is returned, so no usage text is shown.
            if(args.length > 0){
                // argument 0..10 maps to a fly speed of 0..1
                float speed;
                try {
                    // Decimals are accepted, so "/speed 2.5" gives 0.25.
                    speed = Float.valueOf(args[0])/10;
                } catch (NumberFormatException e) {
                    // Text that is not a number gets the command's usage text.
                    return false;
                }
                // For example, "/speed 5" gives 0.5 and is applied, while "/speed 11" gives 1.1
                // and is refused.
                if(speed >= 0 && speed <= 1){
                    msg.sendMsg(p, "§rFlying speed was set to §a "+ speed);
                    // Only the flying speed changes; walking speed stays the same.
                    p.setFlySpeed(speed);
                    return true;
                }
                // This goes through sender.sendMessage directly, so it has no [Basix] tag.
                sender.sendMessage("§4You have specified an argument out of range!");
            }

            return true;
        }

        return true;
    }
}
