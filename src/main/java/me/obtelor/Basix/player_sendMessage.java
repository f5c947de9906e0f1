/*
 * Adds a fixed Basix tag in front of each message before sending it to one player.
 */
package me.obtelor.Basix;

import org.bukkit.entity.Player;

public class player_sendMessage {
    public void sendMsg(Player p, String message){
        p.sendMessage("[§ö§2Basix§r] " + message);
    }
}
