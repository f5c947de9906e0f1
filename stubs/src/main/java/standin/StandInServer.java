// Stand-in for the Bukkit server, which no reachable registry serves: started with java -jar in a
// folder that holds plugins/, it loads each jar there through its plugin.yml and reads console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final World world = new World("world");
    private final CommandSender console = new CommandSender();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.console(line);
            } catch (Exception e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
        server.stop();
        System.exit(0);
    }

    /** Loads each jar in dir/plugins through its plugin.yml (name, main, commands), then enables them. */
    @SuppressWarnings("unchecked")
    public StandInServer(File dir) throws IOException {
        // Replaces any earlier server, which each restart in the tests relies on; Bukkit's own
        // setServer throws once a server is set.
        Bukkit.setServer(this);
        File[] jars = new File(dir, "plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File file : jars == null ? new File[0] : jars) {
            try (JarFile jar = new JarFile(file)) {
                Map<String, Object> yml = new Yaml().load(jar.getInputStream(jar.getEntry("plugin.yml")));
                ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
                JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
                plugin.init(new File(dir, "plugins/" + yml.get("name")), (Map<String, Map<String, Object>>) yml.get("commands"));
                plugins.add(plugin);
            } catch (ReflectiveOperationException e) {
                throw new IOException("Cannot load " + file, e);
            }
        }
        plugins.forEach(JavaPlugin::onEnable);
    }

    /**
     * One console line: "join NAME", "op NAME", "move NAME X Y Z", "info NAME", "NAME /command args",
     * "NAME some text" (chat) or "/command args" (from the console). The thread that reads the lines
     * is the server thread: tasks handed to the scheduler run on it first.
     */
    public void console(String line) throws ReflectiveOperationException {
        // Tasks handed to runTask wait here until the next console line arrives, however long that
        // takes, unlike Bukkit, which runs them on the next server tick; a caller waiting for a
        // task's effect must keep sending lines.
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "join" -> {
                players.put(rest.toLowerCase(), new Player(rest, new Location(world, 0, 64, 0)));
                System.out.println(rest + " joined the game");
            }
            case "op" -> player(rest).setOp(true);
            case "move" -> {
                String[] at = rest.split(" ");
                player(at[0]).teleport(new Location(world, Double.parseDouble(at[1]), Double.parseDouble(at[2]),
                        Double.parseDouble(at[3])));
            }
            case "info" -> System.out.println(player(rest));
            default -> {
                if (line.startsWith("/")) {
                    dispatch(console, line.substring(1));
                } else if (rest.startsWith("/")) {
                    dispatch(player(words[0]), rest.substring(1));
                } else {
                    chat(player(words[0]), rest);
                }
            }
        }
    }

    /** Calls onDisable of every plug-in. */
    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    private Player player(String name) {
        Player player = getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + name + " is online");
        }
        return player;
    }

    private void dispatch(CommandSender sender, String text) {
        String[] words = text.split(" ", 2);
        String label = words[0].toLowerCase();
        PluginCommand command = plugins.stream().map(plugin -> plugin.getCommand(label))
                .filter(Objects::nonNull).findFirst().orElse(null);
        if (command == null) {
            sender.sendMessage("Unknown command: /" + label);
            return;
        }
        try {
            command.execute(sender, label, words.length > 1 ? words[1].split(" ") : new String[0]);
        } catch (RuntimeException e) {
            System.err.println("Unhandled exception in /" + label + ": " + e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    private void chat(Player player, String message) throws ReflectiveOperationException {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            // Sends the text as typed, in a fixed "<name> message" form, to every player and the
            // console, unlike Bukkit, which applies the event's format and recipient set.
            broadcastMessage("<" + player.getName() + "> " + message);
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    @Override
    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public int broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return players.size();
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return (plugin, task) -> tasks.add(task);
    }
}
