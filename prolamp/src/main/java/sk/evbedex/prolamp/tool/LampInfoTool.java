/*
 * Makes the stick info tool, with an empty lore, set apart by its display name.
 */
package sk.evbedex.prolamp.tool;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import sk.evbedex.prolamp.util.Util;

public class LampInfoTool {

    public static String getDisplayName() { return "§b§lLamp Info Tool"; }

    public static ItemStack getItem() { return Util.createItem(Material.STICK, getDisplayName()); }
}
