/*
 * Handles the lamp command, and only for players. With no arguments it opens the main menu,
 * 'bindcmd' writes a command into the held tool's lore, and 'servermode' toggles server mode for
 * holders of autolamp.servermode. Any throwable is reported to the player and logged. The method
 * always returns true, so Bukkit never adds its own usage message.
 */
package sk.evbedex.prolamp.command;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import sk.evbedex.prolamp.ProLampPlugin;
import sk.evbedex.prolamp.inventory.gui.MainMenu;
import sk.evbedex.prolamp.language.Language;
import sk.evbedex.prolamp.tool.LampAdderTool;
import sk.evbedex.prolamp.tool.LampCommandTool;
import sk.evbedex.prolamp.util.Console;

public class ProLampCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Other senders, such as the console, get only a message; the pattern binds p for the rest
        // of the method.
        if (!(sender instanceof Player p)) {
            sender.sendMessage(Language.ONLYINGAME);
            return true;
        }
        try {
            // The branches are tried in order, so an unknown first word gets the usage text before
            // any permission check, and only 'servermode' needs the permission.
            if (args.length == 0) MainMenu.build(p).open();
            else if (args[0].equals("bindcmd")) bindCommand(p, args);
            else if (!args[0].equals("servermode")) p.sendMessage(Language.PREFIX + Language.USAGE + "/lamp [bindcmd <command> | servermode]");
            else if (!p.hasPermission("autolamp.servermode")) p.sendMessage(Language.PREFIX + Language.NOT_PERMISSION);
            else if (ProLampPlugin.getLampManager().switchServerMode(p)) p.sendMessage(Language.PREFIX + Language.SERVERMODE_ENABLED);
            else p.sendMessage(Language.PREFIX + Language.SERVERMODE_DISABLED.replace("%player%", p.getName()));
        } catch (Throwable t) {
            p.sendMessage(Language.PREFIX + "§c" + Language.ERROR_OCCURED_EXEC_CMD);
            Console.throwableError(t);
        }
        return true;
    }

    /**
     * Needs at least one word after 'bindcmd' and a held item whose display name is the add tool's
     * or the command tool's.
     */
    private void bindCommand(Player p, String[] args) {
        ItemStack item = p.getInventory().getItemInMainHand();
        ItemMeta meta = item.getItemMeta();
        if (args.length < 2) {
            p.sendMessage(Language.PREFIX + Language.USAGE + "/lamp bindcmd <command>");
        } else if (meta == null || !meta.getDisplayName().equals(LampAdderTool.getDisplayName()) && !meta.getDisplayName().equals(LampCommandTool.getDisplayName())) {
            p.sendMessage(Language.PREFIX + Language.HOLD_TOOL_TO_BIND);
        } else {
            // The words after 'bindcmd' are joined by single spaces, e.g. '/lamp bindcmd time 0
            // 100' stores 'time 0 100'.
            String lampCommand = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
            List<String> lore = meta.getLore();
            // The add and command tools start their lore with the bare prefix line, so that line
            // is rewritten; each line with the prefix becomes prefix plus command.
            lore.replaceAll(line -> line.startsWith(Language.BIND_COMMAND) ? Language.BIND_COMMAND + lampCommand : line);
            meta.setLore(lore);
            // Changes to the meta reach the item only through setItemMeta.
            item.setItemMeta(meta);
        }
    }
}
