/*
 * Builds a command string from the lore lines of an item's metadata by stripping a fixed colored
 * prefix from the matching line. Both methods return an empty string when Util.assertNotNull
 * throws AssertionException. The second method also expands the "linkto auto" commands using the
 * target-block line.
 */
package sk.evbedex.prolamp.util;

import org.bukkit.inventory.meta.ItemMeta;

import sk.evbedex.prolamp.util.exception.AssertionException;

public class ProLampUtil {

    public static String getCommandFromToolDirect(ItemMeta meta) {
        try {
            String command = "";
            // The last lore line with the command prefix wins, and no match leaves the empty
            // string.
            for (String line : Util.assertNotNull(meta.getLore())) {
                if (line.startsWith("§7Command: §b")) {
                    // replaceAll reads the prefix as a regex and removes every occurrence of it,
                    // not only the leading one.
                    command = line.replaceAll("§7Command: §b", "");
                }
            }
            return command;
        } catch (AssertionException e) {
            return "";
        }
    }

    public static String getCommandFromTool(ItemMeta meta) {
        try {
            String command = "";
            String targetBlock = "";
            for (String line : Util.assertNotNull(meta.getLore())) {
                if (line.startsWith("§7Command: §b")) {
                    command = line.replaceAll("§7Command: §b", "");
                } else if (line.startsWith("§7Target Block: §b")) {
                    targetBlock = line.replaceAll("§7Target Block: §b", "");
                }
            }
            // "linkto auto" is expanded to the coordinates and world stored in the Target Block lore line
            if (command.equals("linkto auto") || command.equals("linkto auto -i")) {
                try {
                    // For example, "10 64 -5 world" becomes "linkto 10 64 -5 world", or "linkto 10
                    // 64 -5 -i world" for the -i form.
                    String[] split = targetBlock.split(" ");
                    int x = Integer.parseInt(split[0]);
                    int y = Integer.parseInt(split[1]);
                    int z = Integer.parseInt(split[2]);
                    String world = split[3];

                    return "linkto " + x + " " + y + " " + z + " " + (command.equals("linkto auto -i") ? "-i " + world : world);
                } catch (Throwable ignored) {
                    return "§cError processing TargetBlock from item lore! It is missing or corrupted!";
                }
            }
            return command;
        } catch (AssertionException e) {
            return "";
        }
    }

}
