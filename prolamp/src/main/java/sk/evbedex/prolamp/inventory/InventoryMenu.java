/*
 * Wraps a Bukkit inventory as a one-player menu that is its own click listener. The constructor
 * creates the inventory and registers the listener, and open shows it to the player. Each click on
 * that inventory goes to the handler as a ClickEvent, whose flags then decide cancelling, closing
 * and unregistering.
 */
package sk.evbedex.prolamp.inventory;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import sk.evbedex.prolamp.util.Util;

// A player's menu. By default a click is not cancelled, and the menu closes and is destroyed.
public class InventoryMenu implements Listener {

    /**
     * Carries the raw slot to the handler and brings back its choices; onInventoryClick reads the
     * flags only after the handler returns.
     */
    public static class ClickEvent {
        private final int slot;
        private boolean cancelled, willClose = true, willDestroy = true;

        ClickEvent(int slot) { this.slot = slot; }

        // The raw slot: 0 to size-1 is the menu, higher slots the player's own inventory.
        public int getSlot() { return slot; }
        public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
        public void setWillClose(boolean willClose) { this.willClose = willClose; }
        public void setWillDestroy(boolean willDestroy) { this.willDestroy = willDestroy; }
    }

    private final Player player;
    private final Consumer<ClickEvent> handler;
    private final Inventory inventory;

    public InventoryMenu(Player player, Consumer<ClickEvent> handler, int size, String title) {
        this.player = player;
        this.handler = handler;
        this.inventory = Bukkit.createInventory(null, size, title);
        // Registering here means the menu hears clicks as soon as it exists; it stops only after a
        // click that leaves willDestroy set.
        Util.registerListener(this);
    }

    public void setItem(int slot, ItemStack item) { inventory.setItem(slot, item); }
    public ItemStack getItem(int slot) { return inventory.getItem(slot); }
    public void open() { player.openInventory(inventory); }

    @EventHandler
    void onInventoryClick(InventoryClickEvent event) {
        // Every registered menu receives every click, so each one ignores any inventory but its
        // own, compared by identity.
        if (event.getInventory() != inventory) return;
        ClickEvent click = new ClickEvent(event.getRawSlot());
        handler.accept(click);
        event.setCancelled(click.cancelled);
        // This runs after the handler, so a handler that opens another menu must clear willClose
        // or the new menu is closed at once.
        if (click.willClose) player.closeInventory();
        // Once unregistered, the menu no longer reacts even if it is still open; a handler that
        // keeps it alive must clear willDestroy.
        if (click.willDestroy) HandlerList.unregisterAll(this);
    }
}
