/*
 * Builds a 27-slot menu for one player that explains how to make lamps and what each lamp command
 * does. Each help entry is an item whose display name and lore lines carry the text. The entries
 * sit in slots 9 to 17, and every slot still empty afterwards gets a black glass pane. The click
 * handler cancels clicks on the menu's slots so nothing can be taken out, and sets the close and
 * destroy flags to false on every click.
 */
package sk.evbedex.prolamp.inventory.gui;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import sk.evbedex.prolamp.inventory.InventoryMenu;

public class TutorialMenu
{
    /**
     * A § followed by a character is a Minecraft formatting code; §0 is black and §e§l is bold
     * yellow.
     */
    public static final String TITLE = "§0=| §e§lProLamp Tutorials §0]=";
    /**
     * Both the click check and the filler loop use this as their slot bound, so changing it
     * changes both.
     */
    public static final int SIZE = 27;

    public static InventoryMenu build(Player p)
    {
        // One list is reused for every entry: it is cleared before each entry's lines are added,
        // then passed to setLore.
        ArrayList<String> lore = new ArrayList<>();
        InventoryMenu gui = new InventoryMenu(p, (e) -> {
            int slot = e.getSlot();
            // Only slots 0 to 26 are cancelled; a click reporting any slot outside that range is
            // left uncancelled.
            if (slot >= 0 && slot < SIZE) e.setCancelled(true);
            e.setWillClose(false);
            e.setWillDestroy(false);
        }, SIZE, TITLE);
        ItemStack item = new ItemStack(Material.BLAZE_ROD);
        // getItemMeta returns a copy, so the name and lore only take effect once setItemMeta
        // writes the meta back.
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§5§lHow to create lamps?");
        lore.clear();
        lore.add("§71. Give add tool from '/lamp' menu.");
        lore.add("§72. Bind command to your add tool with '/lamp bindcmd <command>'.");
        lore.add("§7 - all commands are explained in this menu.");
        lore.add("§73. Right click with add tool to lamp.");
        lore.add("§7If you see Added! in your chat, its done.");
        meta.setLore(lore);
        item.setItemMeta(meta);
        // Slot 9 holds the how-to entry, the lamp entries go in 11 to 15, and the server-mode
        // entry goes in 17, so slots 10, 16 and the other two rows are left to the filler.
        gui.setItem(9, item);

        // LAMPS

        // Night Lamp
        item = new ItemStack(Material.COAL_BLOCK);
        // Each entry below repeats the same steps on a new ItemStack: fresh meta, cleared lore,
        // name and help lines, then placement in its own slot.
        meta = item.getItemMeta();
        meta.setDisplayName("§f§lNight Lamp");
        lore.clear();
        lore.add("§7This lamps is turned on at night.");
        lore.add("§7Its the same as 'time 0 13000 -i'");
        lore.add("");
        lore.add("§cCommand:§7 night");
        lore.add("§cExamples:");
        lore.add("  §bnight");
        lore.add("  §7- this lamp is on at night");
        meta.setLore(lore);
        item.setItemMeta(meta);
        gui.setItem(11, item);

        // Time Lamp
        item = new ItemStack(Material.CLOCK);
        meta = item.getItemMeta();
        meta.setDisplayName("§6§lTime Lamp");
        lore.clear();
        lore.add("§7This lamp is controled by the world ticktime.");
        // The tick-to-clock mapping is only display text; this menu reads no world time.
        lore.add("§7Ticks start at 0 (6:00) and ends at 23999 (5:59).");
        lore.add("");
        lore.add("§cCommand:§7 time <start> <end> [-i]");
        lore.add("§cParameters:§7");
        lore.add("  §7<start> §c|§7 start ticktime");
        lore.add("  §7<end>  §c|§7 end ticktime");
        lore.add("  §7[-i]    §c|§7 invert lamp state");
        lore.add("§cExamples:");
        lore.add("  §btime 13000 14000");
        lore.add("  §7- lamp is on between the 13000 and 14000 ticks.");
        lore.add("  §btime 13000 14000 -i");
        lore.add("  §7- lamp is off between the 13000 and 14000 ticks.");
        meta.setLore(lore);
        item.setItemMeta(meta);
        gui.setItem(12, item);

        // Always on/off Lamp
        item = new ItemStack(Material.REDSTONE_LAMP);
        meta = item.getItemMeta();
        meta.setDisplayName("§a§lAlways on/off Lamp");
        lore.clear();
        lore.add("§7This lamps is always turned on/off.");
        lore.add("");
        lore.add("§cCommand:§7 always <on/off>");
        lore.add("§cExamples:");
        lore.add("  §balways on");
        lore.add("  §7- this lamp is always turned on");
        lore.add("  §balways off");
        lore.add("  §7- this lamp is always turned off");
        meta.setLore(lore);
        item.setItemMeta(meta);
        gui.setItem(13, item);

        // Wireless Lamp
        item = new ItemStack(Material.REDSTONE);
        meta = item.getItemMeta();
        meta.setDisplayName("§c§lWireless Lamp");
        lore.clear();
        lore.add("§7This lamp is linked to redstone power in block.");
        lore.add("");
        lore.add("§c§lLamp can't be linked to lever, button etc..");
        lore.add("§c§lInstead you can link it to block on which it is!");
        lore.add("");
        // The absolute, relative (~) and auto forms are only shown as syntax; this menu parses no
        // command.
        lore.add("§cCommand:§7 linkto <x> <y> <z> [-i] [world]");
        lore.add("§cIf you want to select block automatically by left");
        lore.add("§cclicking with this tool on it:§7 linkto auto [-i]");
        lore.add("§cParameters:§7");
        lore.add("  §7<x> <y> <z>   §c|§7 location of linked block");
        lore.add("  §7[-i]          §c|§7 invert lamp state");
        lore.add("  §7[world]       §c|§7 world of linked block");
        lore.add("§cExamples:");
        lore.add("  §blinkto auto -i");
        lore.add("  §blinkto 127 64 -12");
        lore.add("  §blinkto ~0 ~3 ~0");
        lore.add("  §7- lamp is on while the linked block is powered");
        lore.add("  §7- ~0 ~3 ~0 are relative coord. to lamp position");
        lore.add("  §blinkto 127 64 -12 -i");
        lore.add("  §7- lamp is off while the linked block is powered");
        lore.add("  §blinkto ~1 65 ~0 world2");
        lore.add("  §7- linked block is in world2 [~1 65 ~0]");
        meta.setLore(lore);
        item.setItemMeta(meta);
        gui.setItem(14, item);

        // Photocell Lamp
        item = new ItemStack(Material.DISPENSER);
        meta = item.getItemMeta();
        meta.setDisplayName("§7§lPhotoCell Lamp");
        lore.clear();
        lore.add("§7This lamp is reacting to distance between players and lamp.");
        lore.add("");
        // Escaped quotes put literal quote marks into the lore line.
        lore.add("§cCommand:§7 photocell <distance> [-i] [[@only]\"player,player2,...\"]");
        lore.add("§cParameters:§7");
        lore.add("  §7<distance>                       §c|§7 distance between lamp and player");
        lore.add("  §7[-i]                             §c|§7 invert lamp state");
        lore.add("  §7[[@only]\"player,player2,...\"]        §c|§7 ignorelist of players");
        lore.add("  §7 [@only]                         §c|§7 change ignorelist to onlylist");
        lore.add("§cExamples:");
        lore.add("  §bphotocell 5");
        lore.add("  §7- lamp is on if distance between any player and lamp is <= 5");
        lore.add("  §bphotocell 5 -i");
        lore.add("  §7- lamp is off if distance between any player and lamp is <= 5");
        lore.add("  §bphotocell 5 \"BlockBuilder\"");
        lore.add("  §7- lamp is on if distance between any player");
        lore.add("  §7  (not BlockBuilder) and lamp is <= 5");
        lore.add("  §bphotocell 5 @only\"BlockBuilder\"");
        lore.add("  §7- lamp is on if distance between player");
        lore.add("  §7  BlockBuilder and lamp is <= 5");
        lore.add("  §bphotocell 5 -i @only\"BlockBuilder,RedstoneFan,NightOwl\"");
        lore.add("  §7- lamp is off if distance between any of these players");
        lore.add("  §7  (BlockBuilder,RedstoneFan,NightOwl) and lamp is <= 5");
        meta.setLore(lore);
        item.setItemMeta(meta);
        gui.setItem(15, item);

        // ServerMode
        item = new ItemStack(Material.DIAMOND);
        meta = item.getItemMeta();
        meta.setDisplayName("§f§lServer Owned Lamps");
        lore.clear();
        // The permission name is only shown; this menu checks no permission.
        lore.add("§7To add server lamps you must have permission §cautolamp.servermode");
        lore.add("§7Server lamps are managed in §fServerMode");
        lore.add("§fServerMode§7 you can §aactivate§7 or §cdeactivate§7 with §b/lamp servermode");
        lore.add("§7While you are in §fServerMode§7, you modifying lamps as server.");
        meta.setLore(lore);
        item.setItemMeta(meta);
        gui.setItem(17, item);


        // One pane item, named with only a colour code so no name text is visible, is used for
        // every empty slot.
        item = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        meta = item.getItemMeta();
        meta.setDisplayName("§0");
        item.setItemMeta(meta);
        // Fills only slots still empty after the entries are placed; with seven entries, 20 of the
        // 27 slots get the pane.
        for (int i = 0; i < SIZE; i++) if (gui.getItem(i) == null) gui.setItem(i, item);

        return gui;
    }
}
