/*
 * Moves every online player to the sender's location for the tpall command, then tells the sender
 * how many were moved.
 */
package me.obtelor.Basix.commands;

import me.obtelor.Basix.main;
import me.obtelor.Basix.player_sendMessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdTpall implements CommandExecutor {
	private main plugin;
	
	public cmdTpall(main plugin) {
		this.plugin = plugin;
	}
		player_sendMessage msg = new player_sendMessage();
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			if(cmd.getName().equalsIgnoreCase("tpall")) {
				Player p = (Player) sender;
				if(p.hasPermission("basix.tpall")) {
					// With any arguments given, nothing is teleported and no message is sent.
					if(args.length == 0) {
						// The online list includes the sender, so the count does too; with three
						// players online, i ends at 3.
						int i = 0;
						for(Player all : Bukkit.getServer().getOnlinePlayers()) {
							i++;
							all.teleport(p.getLocation());
							msg.sendMsg(all, "You have been teleported to §6" + p.getName());
						}
						msg.sendMsg(p, "All §a" + i + "§rplayers on the server have been teleported to you.");
					}
				} else {
					msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
				}
				return true;
			}
			return true;
		}		
		
}
