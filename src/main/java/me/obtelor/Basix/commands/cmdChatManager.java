/*
 * Handles two chat commands through one executor, choosing the branch by the command's name and
 * not by the label typed. setPrefix saves a prefix for an online player in the plugin config under
 * player.<name>.prefix and writes the config at once. main's chat listener reads that key each
 * time it rebuilds a chat line. clearChat broadcasts blank lines to every player and then names
 * who cleared the chat.
 */
package me.obtelor.Basix.commands;

import me.obtelor.Basix.main;
import me.obtelor.Basix.player_sendMessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmdChatManager implements CommandExecutor {

    private main plugin;

    public cmdChatManager(main plugin) {
        this.plugin = plugin;
    }

    player_sendMessage msg = new player_sendMessage();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(cmd.getName().equalsIgnoreCase("setPrefix")) {
            Player p = (Player) sender;

            if (!p.hasPermission("basix.setPrefix")) {
                msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                return true;
            }

            // The target name and at least one word of prefix are both needed. Returning false
            // makes the server show the command's usage text.
            if(args.length < 2) {
                return false;
            }

            // Every argument after the name is joined with a space, and the trailing space is
            // trimmed later, so "/setPrefix name a b" stores "a b".
            StringBuilder sb = new StringBuilder();
            for(int i=1;i<args.length;i++) {
                sb.append(args[i]).append(" ");
            }

            Player target = Bukkit.getServer().getPlayer(args[0]);
            if(target == null){
                msg.sendMsg(p, "§4"+args[0]+"§r seems to be offline.");
                return true;
            }

            // The key uses the name the server reports for the target, not the text as typed, so
            // it matches the p.getName() lookup in the chat listener.
            plugin.getConfig().set("player." + target.getName() + ".prefix", sb.toString().trim());
            plugin.saveConfig();

            msg.sendMsg(p, "§6"+target.getName()+"§r's Prefix was set to "+ sb.toString().trim());

            return true;
        }

        if(cmd.getName().equalsIgnoreCase("clearChat")) {
            Player p = (Player) sender;

            if (!p.hasPermission("basix.clearChat")) {
                msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                return true;
            }

            // The 150 blank broadcasts reach every online player before the notice below.
            for(int i = 0; i < 150; i++){
                Bukkit.broadcastMessage("  ");
            }

            Bukkit.broadcastMessage("[§ö§2Basix§r] §6" + p.getName() + "§r cleared the chat.");
            return true;
        }

        return true;
    }
}
