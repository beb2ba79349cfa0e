// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private long time;

    public World(String name) { this.name = name; }

    public String getName() { return name; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time % 24000; }

    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(this, x, y, z)); }
    public List<Player> getPlayers() { return Bukkit.getServer().players.values().stream().filter(p -> p.getLocation().getWorld() == this).toList(); }

    /** Refuses data that is not of the particle's data type, as a server does. */
    public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, T data) {
        if (!particle.getDataType().isInstance(data)) throw new IllegalArgumentException(particle + " takes no " + data.getClass().getSimpleName());
        // Only prints the particle to standard output; unlike Bukkit, nothing is shown to players.
        System.out.println("particle " + particle + " x" + count + " at " + x + " " + y + " " + z + " " + name + ": " + data);
    }
}
