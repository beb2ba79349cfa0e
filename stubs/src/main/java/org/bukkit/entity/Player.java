// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    /**
     * Only 36 slots here; Bukkit's player inventory also has armour and off-hand slots.
     */
    private final Inventory inventory = new Inventory(36, "Inventory");
    private Location location;
    private Inventory openInventory;

    public Player(String name, boolean op, Location location) { this.name = name; this.op = op; this.location = location; }

    public String getName() { return name; }
    public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
    public void addPermission(String permission) { permissions.add(permission); }
    public Set<PermissionAttachmentInfo> getEffectivePermissions() { return permissions.stream().map(p -> new PermissionAttachmentInfo(p, true)).collect(Collectors.toSet()); }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    public Location getLocation() { return location; }
    public void teleport(Location location) { this.location = location; }
    public Inventory getInventory() { return inventory; }
    public Inventory getOpenedInventory() { return openInventory; }
    public void closeInventory() { openInventory = null; }

    /**
     * Only records and prints; no InventoryOpenEvent is fired, unlike Bukkit.
     */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println(name + " opens " + inventory);
    }
}
