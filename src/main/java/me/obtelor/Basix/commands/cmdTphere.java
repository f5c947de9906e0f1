/*
 * Pulls a named online player to the sender's location for the tphere command. The command is
 * guarded by basix.tphere, and only args[0] is read, so extra arguments are ignored.
 */
package me.obtelor.Basix.commands;

import me.obtelor.Basix.main;
import me.obtelor.Basix.player_sendMessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdTphere implements CommandExecutor {
	private final main plugin;

    public cmdTphere(main plugin){
        this.plugin = plugin;
    }	
	player_sendMessage msg = new player_sendMessage();
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("tphere")) {
			Player p = (Player) sender;
				if(p.hasPermission("basix.tphere")) {
					if(args.length == 0) {
						msg.sendMsg(p, "§4Please enter at least 1 argumet.");
					} else {
							Player target = Bukkit.getServer().getPlayer(args[0]);
							// getPlayer yields null when no online player matches, so the typed
							// name is echoed back and nothing moves.
							if(target == null) {
								msg.sendMsg(p, "§4" + args[0] + "§r seems to be offline.");
								return true;
							}
							// Both messages are sent before the teleport happens, so they arrive
							// while the target is still at the old spot.
							msg.sendMsg(p, "§6" + target.getName() + "§r was teleported to you.");
							msg.sendMsg(target, "You have been teleported to.§6" + p.getName());
	
							target.teleport(p.getLocation());
					}
				} else {
					msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
				}
			return true;
			//tphere commands ends here
		}
		return true;
	}
}
