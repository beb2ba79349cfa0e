/*
 * Makes the name-tag command tool; like the add tool, it carries the bind-command lore line, and
 * its display name is one of the two that bindcmd accepts.
 */
package sk.evbedex.prolamp.tool;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import sk.evbedex.prolamp.language.Language;
import sk.evbedex.prolamp.util.Util;

public class LampCommandTool {

    public static String getDisplayName() { return "§6§lLamp Command Tool"; }

    public static ItemStack getItem() { return Util.createItem(Material.NAME_TAG, getDisplayName(), Language.BIND_COMMAND, Language.YOU_CAN_CHANGE_BIND_COMMAND); }
}
