/*
 * Plugin entry point. On enable it registers itself as a chat listener, connects each command name
 * to its executor through addCmd, and writes the default config unless settings.global.reset is
 * "false". A shared plugin state object holds two flags. enabled is switched by disablebasix and
 * enablebasix and blocks the other commands. alwaysDay is switched by the alwaysday command
 * together with a java.util.Timer. Every chat message has its & colour codes converted and, unless
 * the chat manager is turned off in config, is cancelled and broadcast again with the player's
 * prefix. Commands that get no executor in registerCommands fall through to this class's
 * onCommand.
 */
package me.obtelor.Basix;

import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Supplier;

import me.obtelor.Basix.commands.cmdChatManager;
import me.obtelor.Basix.commands.cmdDaytime;
import me.obtelor.Basix.commands.cmdGamemode;
import me.obtelor.Basix.commands.cmdHeal;
import me.obtelor.Basix.commands.cmdKill;
import me.obtelor.Basix.commands.cmdSetSpawn;
import me.obtelor.Basix.commands.cmdSpawn;
import me.obtelor.Basix.commands.cmdSpeed;
import me.obtelor.Basix.commands.cmdTp;
import me.obtelor.Basix.commands.cmdTpall;
import me.obtelor.Basix.commands.cmdTphere;
import me.obtelor.configuration.cfgGenerateConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {
    // Registering all Commands:
    public void registerCommands(){
        // Names are lowercase here, while executors compare them ignoring case, so "setprefix"
        // still matches the "setPrefix" branch. Gamemode, daytime and chat manager each get two
        // instances, one per name.
        addCmd("heal", new cmdHeal(this));
        addCmd("kill", new cmdKill(this));
        addCmd("tp", new cmdTp(this));
        addCmd("tphere", new cmdTphere(this));
        addCmd("tpall", new cmdTpall(this));
        addCmd("creative", new cmdGamemode(this));
        addCmd("survival", new cmdGamemode(this));
        addCmd("day", new cmdDaytime(this));
        addCmd("night", new cmdDaytime(this));
        addCmd("setprefix", new cmdChatManager(this));
        addCmd("clearchat", new cmdChatManager(this));
        addCmd("speed", new cmdSpeed(this));
        addCmd("spawn", new cmdSpawn(this));
        addCmd("setspawn", new cmdSetSpawn(this));
    }
    // Add and Register Commands:
    public void addCmd(String cmd, CommandExecutor commandExecutor) {
        // getCommand returns null for a name not declared in the plugin description, so every name
        // used above must be declared there.
        // While the plugin is disabled, every command set here does nothing and returns true.
        getCommand(cmd).setExecutor((sender, command, label, args) ->
                !state.enabled || commandExecutor.onCommand(sender, command, label, args));
    }

    @Override
    public void onDisable(){
        System.out.println("[Basix] Plugin by ExampleDev disabled.");
        // Cancelling stops any further always-day runs on the timer thread, and the config is
        // saved after that.
        timer.cancel();
        this.saveConfig();
    }

    @Override
    public void onEnable(){
        System.out.println("[Basix] Plugin by ExampleDev enabled.");
        PluginManager pm = Bukkit.getServer().getPluginManager();
        // This class is both the plugin and the listener, so passing it here registers
        // onPlayerChatEvent.
        pm.registerEvents(this, this);
        registerCommands();

        // This writes the default config and says so. Any value other than the string "false"
        // counts as not false, including a missing key, since String.valueOf(null) gives "null".
        if(!"false".equals(String.valueOf(getConfig().get("settings.global.reset")))){
            new cfgGenerateConfig(this).generateConfig();
            System.out.println("[Basix] Default Config generated!");
        }

    }

    /**
     * These flags are shared by the addCmd wrapper, onCommand and the timer task. The plugin
     * starts enabled, with always-day off.
     */
    plugin state = new plugin();
    player_sendMessage msg = new player_sendMessage();
    /**
     * Each alwaysday call sets this, whichever way the toggle goes, and every task run reads it.
     */
    World alwaysDayWorld;
    /**
     * A new Timer replaces this one after each cancel in the alwaysday command.
     */
    Timer timer = new Timer();
    /**
     * Runs on the java.util.Timer thread, which hands the time change to the server thread.
     * alwaysDayWorld is set by the alwaysday command before the task is first scheduled.
     */
    Supplier<TimerTask> alwaysDayTask = () -> new TimerTask () {
        @Override
        public void run () {
            // The flag is read on each run, so once always-day is off, no more time changes are
            // queued.
            if(state.alwaysDay) {
                // runTask hands setTime to the server thread. While always-day is on, the time is
                // set to 5000 on every run.
                Bukkit.getScheduler().runTask(main.this, () -> alwaysDayWorld.setTime(5000));
            } else {
                return;
            }

        }
    };

    @EventHandler
    public void onPlayerChatEvent(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        String m = e.getMessage();

        // The replacements run in order, each over the whole message. Any pair not listed stays as
        // typed, and so does an uppercase code. For example, "&aHi &lthere" becomes green "Hi "
        // followed by "&lthere", because &l is not in the list. The converted m is used only in
        // the broadcast below; the event's own message is never changed.
        m = m.replace("&0", ChatColor.BLACK + "");
        m = m.replace("&1", ChatColor.DARK_BLUE + "");
        m = m.replace("&2", ChatColor.DARK_GREEN + "");
        m = m.replace("&3", ChatColor.DARK_AQUA + "");
        m = m.replace("&4", ChatColor.DARK_RED + "");
        m = m.replace("&5", ChatColor.DARK_PURPLE + "");
        m = m.replace("&6", ChatColor.GOLD + "");
        m = m.replace("&7", ChatColor.GRAY + "");
        m = m.replace("&8", ChatColor.DARK_GRAY + "");
        m = m.replace("&9", ChatColor.BLUE + "");
        m = m.replace("&a", ChatColor.GREEN + "");
        m = m.replace("&b", ChatColor.AQUA + "");
        m = m.replace("&c", ChatColor.RED + "");
        m = m.replace("&d", ChatColor.LIGHT_PURPLE + "");
        m = m.replace("&e", ChatColor.YELLOW + "");
        m = m.replace("&f", ChatColor.WHITE + "");
        m = m.replace("&r", ChatColor.RESET + "");
        m = m.replace("&k", ChatColor.MAGIC + "");
        m = m.replace("&m", ChatColor.STRIKETHROUGH + "");
        m = m.replace("&o", ChatColor.ITALIC + "");
        m = m.replace("&n", ChatColor.UNDERLINE + "");

        // Any value other than the string "false", including a missing key, leaves the chat
        // manager on.
        if("false".equals(String.valueOf(getConfig().get("settings.enableChatManager")))){
            return;
        } else {
            // Cancelling removes the normal chat line, so each message appears once, in the form
            // "[prefix§r] name §r: text".
            e.setCancelled(true);
            if(getConfig().contains("player." + p.getName() + ".prefix")){
                String prefix = (String) getConfig().get("player." + p.getName() + ".prefix");
                Bukkit.broadcastMessage("[" + prefix + "§r] " + p.getName() + " §r: " + m);
            } else {
                // Players without their own key get player.default.prefix.
                String prefix = (String) getConfig().get("player.default.prefix");
                Bukkit.broadcastMessage("[" + prefix + "§r] " + p.getName() + " §r: " + m);
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Enable and disable are checked before the enabled gate, so the plugin can be switched
        // back on while it is off.
        if(cmd.getName().equalsIgnoreCase("disablebasix")) {
            Player p = (Player) sender;

            if (!p.hasPermission("basix.disablebasix")) {
                msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                return true;
            }

            // Only the flag changes. The chat listener never reads it, so chat formatting goes on
            // while the plugin is disabled.
            state.enabled = false;
            System.out.println("[Basix] plugin disabled.");
            msg.sendMsg(p, "§4Plugin disabled.§rType /enablebasix to enable the plugin again.");
            return true;
        }
        if(cmd.getName().equalsIgnoreCase("enablebasix")) {
            Player p = (Player) sender;

            if (!p.hasPermission("basix.enablebasix")) {
                msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                return true;
            }

            state.enabled = true;
            System.out.println("[Basix] plugin enabled.");
            msg.sendMsg(p, "§4Plugin enabled.");
            return true;
        }

        // Only commands routed to this method are blocked here. The executors set in
        // registerCommands are blocked in addCmd.
        if(state.enabled == false){
            return true;
        }

        if(cmd.getName().equalsIgnoreCase("alwaysday")) {
            Player p = (Player) sender;

            if (!p.hasPermission("basix.alwaysday")) {
                msg.sendMsg(p, "§4Sorry, but you dont have permission to use this command!");
                return true;
            }

            // The world is taken even when switching off, so the next switch-on uses the world of
            // whoever ran it last.
            alwaysDayWorld = p.getWorld();

            if(state.alwaysDay == true) {
                state.alwaysDay = false;
                msg.sendMsg(p, "§rAlways day was §a disabled.");
                timer.cancel();
                // A cancelled Timer cannot schedule again, so the next on gets a new one.
                timer = new Timer();

            } else {
                state.alwaysDay = true;
                // The first run happens at once with delay 0, and after that it repeats every
                // 1000*90*1 = 90,000 ms, which is 90 seconds. Each switch-on gets a fresh task
                // from alwaysDayTask.get().
                timer.schedule(alwaysDayTask.get(), 0l, 1000*90*1);
                msg.sendMsg(p, "§rAlways day was §a enabled.");
            }

            return true;
        }

        return true;
    }

}
