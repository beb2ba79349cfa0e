// Stand-in for Bukkit's static entry point, on the stand-in Server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }
    public static void setServer(Server server) { Bukkit.server = server; }
    public static World getWorld(String name) { return server.getWorld(name); }
    public static Server getPluginManager() { return server.getPluginManager(); }
    public static Server getScheduler() { return server.getScheduler(); }
    public static Logger getLogger() { return server.getLogger(); }
    /**
     * The owner is ignored here; in Bukkit it becomes the inventory's holder.
     */
    public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }
}
