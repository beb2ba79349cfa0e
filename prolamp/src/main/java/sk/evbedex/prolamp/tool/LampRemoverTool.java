/*
 * Makes the blaze-powder remove tool, with an empty lore, set apart by its display name.
 */
package sk.evbedex.prolamp.tool;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import sk.evbedex.prolamp.util.Util;

public class LampRemoverTool {

    public static String getDisplayName() { return "§c§lLamp Remove Tool"; }

    public static ItemStack getItem() { return Util.createItem(Material.BLAZE_POWDER, getDisplayName()); }
}
