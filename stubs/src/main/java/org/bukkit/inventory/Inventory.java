// Stand-in for Bukkit's Inventory, and PlayerInventory (its hotbar: slots 0 to 8).
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] items;
    private final String title;
    private int heldItemSlot;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
    public ItemStack getItemInMainHand() { return items[heldItemSlot] == null ? new ItemStack(Material.AIR) : items[heldItemSlot]; }

    /**
     * Fills the first empty slot without merging; a full inventory drops the item silently, while
     * Bukkit returns leftovers.
     */
    public void addItem(ItemStack item) {
        int empty = Arrays.asList(items).indexOf(null);
        if (empty >= 0) items[empty] = item;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (int i = 0; i < items.length; i++) if (items[i] != null) text.append("\n  ").append(i).append(' ').append(items[i]);
        return text.toString();
    }
}
