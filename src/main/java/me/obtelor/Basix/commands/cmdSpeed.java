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

            // With no argument nothing changes and no message is sent.
            if(args.length > 0){
                // argument 0..10 maps to a fly speed of 0..1
                float speed = Float.valueOf(args[0])/10;
                // For example, "/speed 5" gives 0.5 and is applied, while "/speed 11" gives 1.1
                // and is refused. Text that is not a number makes Float.valueOf throw.
                if(speed >= 0 && speed <= 1){
                    msg.sendMsg(p, "§rFlying speed was set to §a "+ speed);
                    p.setFlySpeed(speed);
                    return true;
                }
                sender.sendMessage("§4You have specified an argument out of range!");
            }

            return true;
        }

        return true;
    }
}
