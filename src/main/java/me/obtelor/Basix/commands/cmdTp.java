/*
 * Handles the tp command for players: with one name it moves the sender to that player, and with
 * two names it moves the first named player to the second. Each form checks its own permission,
 * and offline names are reported back to the sender. The § codes are Minecraft colour codes (§4
 * red, §6 gold, §r reset).
 */
package me.obtelor.Basix.commands;

import me.obtelor.Basix.main;
import me.obtelor.Basix.player_sendMessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdTp implements CommandExecutor {
	private final main plugin;

    public cmdTp(main plugin){
        this.plugin = plugin;
    }
	player_sendMessage msg = new player_sendMessage();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("tp")) {
				if(sender instanceof Player) {
					Player p = (Player) sender;
					// Only one or two arguments are handled; any other count sends nothing and
					// still returns true, so Bukkit never prints the usage text.
					if(args.length == 1) {
						if(p.hasPermission("basix.tp")) {
							Player target = Bukkit.getServer().getPlayer(args[0]);
							if(target == null) {
								msg.sendMsg(p, "§4" + args[0] + "§r seems to be offline.");
								return true;
							}
							p.teleport(target.getLocation());
							msg.sendMsg(p, "You have been teleported to §6" + target.getName());
						} else {
							msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
						}
					} else if (args.length == 2) { 
							if(p.hasPermission("basix.tp.others")) {
								Player target = Bukkit.getServer().getPlayer(args[0]);
								Player destination = Bukkit.getServer().getPlayer(args[1]);
								if(target == null || destination == null) {
									// Target is checked first, so if both are offline only args[0]
									// is named; "/tp Alex Sam" with both offline reports "Alex
									// seems to be offline."
									msg.sendMsg(p, "§4" + (target == null ? args[0] : args[1]) + "§r seems to be offline.");
									return true;
								}
								target.teleport(destination.getLocation());
								msg.sendMsg(p, "You teleported §6" + target.getName() + "§r to §6" + destination.getName());
								msg.sendMsg(target, "You were teleported to §6" + destination.getName());
							} else {									
								msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
							}
					}
				} else {
					// Console senders get this line on standard output instead of a chat message.
					System.out.println("[Basix] This command can only be executed as player.");
				}
			return true;
		}
		return true;
	}
}
