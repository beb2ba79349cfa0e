// Stand-in for the Minecraft server, its plug-in manager, scheduler and console (README.md).
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.logging.*;
import java.util.regex.*;

import org.bukkit.block.Block;
import org.bukkit.block.data.Lightable;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private record Task(Runnable runnable, long due, long period) {}

    private final File folder;
    private final Map<String, World> worlds = new HashMap<>();
    final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int lastTaskId;
    private long ticks;
    private final Logger logger = new Logger("Server", null) {
        @Override
        public void log(LogRecord r) {
            System.out.println("[" + r.getLevel() + "] " + r.getMessage());
            if (r.getThrown() != null) r.getThrown().printStackTrace(System.out);
        }
    };
    private final String pluginYml;
    private final JavaPlugin plugin;

    /** Enables the plug-in whose plugin.yml the loader finds, with its data under folder/plugins. */
    public Server(File folder, ClassLoader loader) throws Exception {
        this.folder = folder;
        Bukkit.setServer(this);
        HandlerList.unregisterAll();
        worlds.put("world", new World("world"));
        pluginYml = new String(loader.getResourceAsStream("plugin.yml").readAllBytes(), "UTF-8");
        Matcher command = Pattern.compile("(?m)^  (\\w+):").matcher(pluginYml);
        while (command.find()) commands.put(command.group(1), new Command());
        plugin = (JavaPlugin) loader.loadClass(describe("main")).getDeclaredConstructor().newInstance();
        logger.info("Enabling " + plugin.getName());
        plugin.onEnable();
    }

    /** java -jar stubs.jar plug-in.jar: a server in ./run, console lines from standard input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("run"), new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line = "";
        while (line != null && server.line(line)) line = in.readLine();
        if (line == null) server.line("stop");
    }

    /** A top-level value of the plugin.yml. */
    public String describe(String key) {
        Matcher m = Pattern.compile("(?m)^" + key + ": *(.*?) *$").matcher(pluginYml);
        return m.find() ? m.group(1) : null;
    }

    public World getWorld(String name) { return worlds.get(name); }
    public File getWorldContainer() { return folder; }
    /**
     * A plain map lookup, so case matters, unlike Bukkit's case-insensitive getPlayerExact.
     */
    public Player getPlayerExact(String name) { return players.get(name); }
    public Command getPluginCommand(String name) { return commands.get(name); }
    public Logger getLogger() { return logger; }
    /**
     * The server itself stands in for the plugin manager and scheduler, which Bukkit keeps as
     * separate objects.
     */
    public Server getPluginManager() { return this; }
    /**
     * The plug-in argument is ignored; Bukkit registers the listener under that plug-in.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { HandlerList.register(listener); }
    public Server getScheduler() { return this; }
    public void cancelTask(int id) { tasks.remove(id); }
    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { return scheduleSyncRepeatingTask(plugin, task, delay, 0); }

    /** A period below 1 runs the task once. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastTaskId, new Task(task, ticks + Math.max(1, delay), period));
        return lastTaskId;
    }

    /** Runs a console line; false once the server stops. */
    public boolean line(String line) {
        String[] a = line.trim().split("\\s+");
        if (line.isBlank() || a[0].startsWith("#")) return true;
        Player player = players.get(a[0]);
        CommandSender sender = a[0].equals("console") ? m -> System.out.println("[CONSOLE] " + m) : player;
        if (sender != null) a = Arrays.copyOfRange(a, 1, a.length);
        try {
            switch (a[0].startsWith("/") ? "/" : a[0]) {
                case "stop" -> {
                    logger.info("Disabling " + plugin.getName());
                    plugin.onDisable();
                    HandlerList.unregisterAll();
                    return false;
                }
                case "world" -> worlds.put(a[1], new World(a[1]));
                case "join" -> {
                    logger.info(a[1] + " joined the game");
                    players.put(a[1], new Player(a[1], line.endsWith(" op"), new Location(worlds.get("world"), 0, 64, 0)));
                }
                case "perm" -> players.get(a[1]).addPermission(a[2]);
                case "/" -> {
                    String[] words = line.substring(line.indexOf('/') + 1).split(" +");
                    commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                }
                case "set" -> block(a, 5).setType(Material.valueOf(a[4]));
                case "power" -> block(a, 5).setBlockPower(Integer.parseInt(a[4]));
                case "redstone" -> {
                    BlockRedstoneEvent event = new BlockRedstoneEvent(block(a, 5), Integer.parseInt(a[4]));
                    call(event);
                    if (event.getBlock().getType() == Material.REDSTONE_LAMP) event.getBlock().setBlockData(new Lightable(event.getNewCurrent() > 0), true);
                }
                case "explode" -> call(new EntityExplodeEvent(List.of(block(a, 4))));
                case "piston" -> call(a[4].equals("extend") ? new BlockPistonExtendEvent(List.of(block(a, 5))) : new BlockPistonRetractEvent(List.of(block(a, 5))));
                case "time" -> world(a, 2).setTime(Long.parseLong(a[1]));
                case "tick" -> {
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick();
                }
                case "look" -> System.out.println(block(a, 4));
                case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(a[1]));
                case "right", "left" -> {
                    ItemStack held = player.getInventory().getItemInMainHand();
                    Action action = a[0].equals("right") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK;
                    call(new PlayerInteractEvent(player, action, held.getType() == Material.AIR ? null : held, block(a, 4)));
                }
                case "break" -> {
                    if (!call(new BlockBreakEvent(block(a, 4), player))) block(a, 4).setType(Material.AIR);
                }
                case "click" -> call(new InventoryClickEvent(player.getOpenedInventory(), Integer.parseInt(a[1])));
                case "tp" -> player.teleport(new Location(world(a, 4), Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3])));
                default -> throw new IllegalArgumentException("unknown line");
            }
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        }
        return true;
    }

    private void tick() {
        ticks++;
        for (World world : worlds.values()) world.setTime(world.getTime() + 1);
        for (Map.Entry<Integer, Task> task : new ArrayList<>(tasks.entrySet())) {
            Task t = task.getValue();
            if (t.due() > ticks) continue;
            t.runnable().run();
            if (t.period() < 1) tasks.remove(task.getKey());
            else tasks.replace(task.getKey(), new Task(t.runnable(), ticks + t.period(), t.period()));
        }
    }

    /** Whether a listener cancelled the event. */
    private boolean call(Event event) {
        HandlerList.call(event);
        if (event.isCancelled()) System.out.println("cancelled");
        return event.isCancelled();
    }

    private World world(String[] a, int index) { return worlds.get(a.length > index ? a[index] : "world"); }

    private Block block(String[] a, int worldIndex) {
        return world(a, worldIndex).getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }
}
