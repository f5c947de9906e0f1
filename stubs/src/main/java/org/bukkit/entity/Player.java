// Stand-in for the Bukkit server API, which no reachable registry serves.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final String name;
    private boolean op;
    private Location location;
    private double health = 20;
    private GameMode gameMode = GameMode.SURVIVAL;
    private float flySpeed = 0.1f;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(name + ": " + message);
    }

    /** Permissions that no plug-in declares are granted to ops only. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean isOnline() {
        return Bukkit.getServer().getPlayer(name) == this;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    /**
     * Stores any value, unlike Bukkit, which throws IllegalArgumentException for a fly speed
     * outside -1 to 1; setHealth here likewise accepts values that Bukkit rejects.
     */
    public void setFlySpeed(float flySpeed) {
        this.flySpeed = flySpeed;
    }

    @Override
    public String toString() {
        return name + " health=" + health + " gamemode=" + gameMode + " flyspeed=" + flySpeed
                + " location=" + location + " time=" + getWorld().getTime();
    }
}
