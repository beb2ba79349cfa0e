// Stand-in for Bukkit's Location.
package org.bukkit;

public record Location(World getWorld, double getX, double getY, double getZ, float getYaw, float getPitch) {
    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

    public int getBlockX() { return (int) Math.floor(getX); }
    public int getBlockY() { return (int) Math.floor(getY); }
    public int getBlockZ() { return (int) Math.floor(getZ); }
    public Chunk getChunk() { return new Chunk(); }
    /**
     * Ignores worlds, unlike Bukkit, which throws when they differ.
     */
    public double distance(Location o) { return Math.sqrt(Math.pow(getX - o.getX, 2) + Math.pow(getY - o.getY, 2) + Math.pow(getZ - o.getZ, 2)); }
}
