// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
    private final Inventory inventory;
    private final int rawSlot;

    /**
     * No view, click type or cursor here.
     */
    public InventoryClickEvent(Inventory inventory, int rawSlot) { this.inventory = inventory; this.rawSlot = rawSlot; }

    public Inventory getInventory() { return inventory; }
    public int getRawSlot() { return rawSlot; }
}
