// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.block.data.Lightable;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private boolean lit;
    private int power;

    public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Material getType() { return type; }
    public int getBlockPower() { return power; }
    public void setBlockPower(int power) { this.power = power; }
    public Lightable getBlockData() { return new Lightable(lit); }
    /**
     * applyPhysics is ignored and only the lit flag is kept, while Bukkit replaces all block data.
     */
    public void setBlockData(Lightable data, boolean applyPhysics) { lit = data.isLit(); }

    public void setType(Material type) {
        this.type = type;
        lit = false;
    }

    @Override
    public String toString() { return x + " " + y + " " + z + " " + world.getName() + ": " + type + " lit=" + lit + " power=" + power; }
}
