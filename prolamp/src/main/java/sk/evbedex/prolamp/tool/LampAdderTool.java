/*
 * Makes the blaze-rod add tool, whose first lore line is the bare bind-command prefix that '/lamp
 * bindcmd' rewrites; its display name is how the command recognises it.
 */
package sk.evbedex.prolamp.tool;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import sk.evbedex.prolamp.language.Language;
import sk.evbedex.prolamp.util.Util;

public class LampAdderTool {

    public static String getDisplayName() { return "§a§lLamp Add Tool"; }

    public static ItemStack getItem() { return Util.createItem(Material.BLAZE_ROD, getDisplayName(), Language.BIND_COMMAND, Language.YOU_CAN_CHANGE_BIND_COMMAND); }
}
