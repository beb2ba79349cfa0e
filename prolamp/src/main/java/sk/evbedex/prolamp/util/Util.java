/*
 * Static helpers; registerListener needs ProLampPlugin's instance to be set first.
 */
package sk.evbedex.prolamp.util;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import sk.evbedex.prolamp.ProLampPlugin;
import sk.evbedex.prolamp.util.exception.AssertionException;

public class Util {

    public static void registerListener(Listener listener) {
        Bukkit.getPluginManager().registerEvents(listener, ProLampPlugin.getInstance());
    }

    /**
     * Returns its argument, so it can wrap an expression inline; null throws the checked
     * AssertionException with the message 'null'.
     */
    public static <T> T assertNotNull(T value) throws AssertionException {
        if (value == null) throw new AssertionException("null");
        return value;
    }

    public static ItemStack createItem(Material material, String displayName, String... lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayName);
        // Each lore string becomes one line; passing no strings sets an empty lore.
        meta.setLore(Arrays.asList(lore));
        item.setItemMeta(meta);
        return item;
    }
}
