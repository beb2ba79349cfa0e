/*
 * Owns the lamp list and the set of server-mode player names, both in memory. onEnable loads the
 * lamps, then starts one repeating task that sets every lamp from its predicate. Every add or
 * remove rewrites the whole JSON array, so file and list agree. The static helpers test a block
 * and read a player's lamp limit from permissions.
 */
package sk.evbedex.prolamp.lamp.manager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import sk.evbedex.coodercraft.core.spigot.ServerPart;
import sk.evbedex.prolamp.ProLampPlugin;
import sk.evbedex.prolamp.lamp.Lamp;
import sk.evbedex.prolamp.util.Console;
import sk.evbedex.prolamp.util.exception.InvalidLampCommandException;

// Keeps the lamps in lamps.json and switches each by its command every second.
public class LampManager implements ServerPart {

    private final List<Lamp> lamps = new ArrayList<>();
    private final Set<String> serverModePlayers = new HashSet<>();
    /**
     * Created only after ProLampPlugin's instance is set, since getInstance() is read here.
     */
    private final File file = new File(ProLampPlugin.getInstance().getDataFolder(), "lamps.json");
    private int taskId;

    @Override
    public void onEnable() {
        load();
        // Delay 0, period 20 ticks: the first pass comes at the next tick, then one pass every 20
        // ticks; onDisable cancels it by this id.
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(ProLampPlugin.getInstance(), () -> lamps.forEach(lamp -> {
            if (lamp.isOnByCommand()) lamp.turnOn();
            else lamp.turnOff();
        }), 0, 20);
    }

    @Override
    public void onDisable() { Bukkit.getScheduler().cancelTask(taskId); }

    /**
     * Linear scan for the first lamp whose block and world match; null when there is none.
     */
    public Lamp getLampAt(Block block) { return lamps.stream().filter(lamp -> lamp.isAt(block)).findFirst().orElse(null); }

    public void add(Lamp lamp) {
        lamps.add(lamp);
        save();
    }

    public void remove(Lamp lamp) {
        // Lamp does not override equals, so removal goes by identity and needs the very object
        // from this list, e.g. one from getLampAt.
        lamps.remove(lamp);
        save();
    }

    /**
     * Matches by name, so server lamps with a null owner never match; Stream.toList gives a list
     * that cannot be modified.
     */
    public List<Lamp> getPlayersLamps(Player player) { return lamps.stream().filter(lamp -> player.getName().equals(lamp.getOwnerName())).toList(); }

    // A null owner makes a server lamp.
    public Lamp createNewLamp(Location location, String command, Player owner) throws InvalidLampCommandException {
        return new Lamp(location.getWorld().getName(), location.getBlockX(), location.getBlockY(), location.getBlockZ(),
                owner == null ? null : owner.getName(), command);
    }

    public boolean isPlayerInServerMode(Player player) { return serverModePlayers.contains(player.getName()); }

    // Returns whether server mode is now on.
    public boolean switchServerMode(Player player) {
        // remove reports whether the name was present: present turns server mode off, absent adds
        // the name and turns it on. The set is not saved, so a restart clears it.
        boolean enabled = !serverModePlayers.remove(player.getName());
        if (enabled) serverModePlayers.add(player.getName());
        return enabled;
    }

    public static boolean isLampBlock(Block block) { return block.getType() == Material.REDSTONE_LAMP; }

    // The highest n of the player's prolamp.limit.<n> permissions, or -1 (no limit).
    public static int getPlayerMaxLamps(Player player) {
        int max = -1;
        for (PermissionAttachmentInfo info : player.getEffectivePermissions()) {
            String permission = info.getPermission();
            // Only a permission granted as true counts, and the pattern admits only digits after
            // the 14-character prefix 'prolamp.limit.', e.g. limit.3 plus limit.10 gives 10.
            if (info.getValue() && permission.matches("prolamp\\.limit\\.\\d+")) max = Math.max(max, Integer.parseInt(permission.substring(14)));
        }
        return max;
    }

    @SuppressWarnings("unchecked")
    private void save() {
        JSONArray array = new JSONArray();
        for (Lamp lamp : lamps) array.add(lamp.toJSONObject());
        try {
            // Creates the data folder on the first save.
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), array.toJSONString());
        } catch (Exception e) {
            // A write failure is logged, and the lamps stay in memory.
            Console.throwableError(e);
        }
    }

    // A saved lamp that does not read back, as one whose command no longer parses, is reported and skipped.
    private void load() {
        try {
            // A missing file means no lamps yet, not an error.
            if (!file.exists()) return;
            for (Object o : (JSONArray) new JSONParser().parse(Files.readString(file.toPath()))) {
                try {
                    lamps.add(Lamp.fromJSONObject((JSONObject) o));
                } catch (Exception e) {
                    Console.throwableError(e);
                }
            }
        } catch (Exception e) {
            // An unreadable file, or one that is not a JSON array, is logged and no lamps are
            // loaded from it.
            Console.throwableError(e);
        }
    }
}
