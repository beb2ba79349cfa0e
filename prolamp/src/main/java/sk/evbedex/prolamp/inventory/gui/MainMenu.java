/*
 * Builds a nine-slot menu with the four tools in slots 0 to 3 and the book in slot 8. Every click
 * is cancelled, so nothing can be taken out. Slots 0 to 3 add a fresh copy of that tool to the
 * player's inventory.
 */
package sk.evbedex.prolamp.inventory.gui;

import java.util.List;
import java.util.function.Supplier;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import sk.evbedex.prolamp.inventory.InventoryMenu;
import sk.evbedex.prolamp.tool.LampAdderTool;
import sk.evbedex.prolamp.tool.LampCommandTool;
import sk.evbedex.prolamp.tool.LampInfoTool;
import sk.evbedex.prolamp.tool.LampRemoverTool;
import sk.evbedex.prolamp.util.Util;

// The '/lamp' menu: a click on a tool gives it, the book opens TutorialMenu.
public class MainMenu {
    public static final String TITLE = "§0=| §e§lProLamp §0]=";
    public static final int SIZE = 9;

    public static InventoryMenu build(Player p) {
        // The list order fixes each tool's slot; the test setup relies on clicks 0 to 3 giving all
        // four tools.
        List<Supplier<ItemStack>> tools = List.of(LampAdderTool::getItem, LampRemoverTool::getItem, LampInfoTool::getItem, LampCommandTool::getItem);
        InventoryMenu gui = new InventoryMenu(p, (e) -> {
            e.setCancelled(true);
            int slot = e.getSlot();
            // Clicks in the player's own inventory have raw slots of SIZE or more, so they give
            // nothing.
            if (slot >= 0 && slot < tools.size()) p.getInventory().addItem(tools.get(slot).get());
            if (slot == SIZE - 1) {
                TutorialMenu.build(p).open();
                // Keeps the tutorial that was just opened; this menu is still unregistered because
                // willDestroy stays true.
                e.setWillClose(false);
            }
        }, SIZE, TITLE);
        for (int i = 0; i < tools.size(); i++) gui.setItem(i, tools.get(i).get());
        gui.setItem(SIZE - 1, Util.createItem(Material.BOOK, "§e§lTutorial"));
        return gui;
    }
}
