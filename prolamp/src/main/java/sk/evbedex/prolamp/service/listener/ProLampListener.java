/*
 * Bukkit listener that keeps lamps tracked by the plugin's shared LampManager in step with world
 * events and with the lamp tools. Explosions turn caught lamps off a tick later, breaking a lamp
 * removes it after ownership checks, and pistons may not move lamp blocks. Redstone updates on a
 * lamp are pinned to its stored state. Right-clicking a lamp block with a tool adds, removes,
 * inspects or rebinds a lamp, and left-clicking with a "linkto auto" tool stores a target block in
 * its lore. Building an instance registers it, so no separate registration call is needed.
 */
package sk.evbedex.prolamp.service.listener;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import sk.evbedex.prolamp.ProLampPlugin;
import sk.evbedex.prolamp.lamp.Lamp;
import sk.evbedex.prolamp.lamp.manager.LampManager;
import sk.evbedex.prolamp.language.Language;
import sk.evbedex.prolamp.tool.LampAdderTool;
import sk.evbedex.prolamp.tool.LampCommandTool;
import sk.evbedex.prolamp.tool.LampInfoTool;
import sk.evbedex.prolamp.tool.LampRemoverTool;
import sk.evbedex.prolamp.util.Console;
import sk.evbedex.prolamp.util.ProLampUtil;
import sk.evbedex.prolamp.util.Util;
import sk.evbedex.prolamp.util.exception.InvalidLampCommandException;
import sk.evbedex.prolamp.util.exception.NotEnoughLampException;
import sk.evbedex.prolamp.util.exception.PermissionDeniedException;

public class ProLampListener implements Listener {

    //Turn off lamps caught in an explosion
    @EventHandler
    void onEntityExplode(EntityExplodeEvent event) {
        // Each exploded block is looked up, and turnOff is scheduled one tick after the event
        // instead of running inside it; the lamp stays in the manager.
        event.blockList().forEach(block -> {
            Lamp lamp = ProLampPlugin.getLampManager().getLampAt(block);
            if (lamp != null)
                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(ProLampPlugin.getInstance(), lamp::turnOff, 1);
        });
    }

    //Removing lamp
    @EventHandler
    void onBlockBreak(BlockBreakEvent event) {

        // Non-lamp blocks fall through the try untouched, so ordinary block breaking is never
        // cancelled here.
        Block block = event.getBlock();
        Player p = event.getPlayer();
        Lamp lamp = ProLampPlugin.getLampManager().getLampAt(block);

        try {
            if (lamp != null) {
                // Each throw in this method passes an empty string, and the catch below only
                // reacts when the message is non-null.
                if (!p.hasPermission("prolamp.destroy")) throw new PermissionDeniedException("");

                //Removing server lamp
                if (lamp.isOwnedByServer()) {
                    if (!ProLampPlugin.getLampManager().isPlayerInServerMode(p)) {
                        if (!p.hasPermission("prolamp.destroy.server")) throw new PermissionDeniedException("");
                    }
                } else {
                    if (!lamp.getOwnerName().equals(p.getName())) {
                        if (!p.hasPermission("prolamp.destroy.others")) throw new PermissionDeniedException("");
                    }
                }

                // The lamp leaves the manager and the break itself goes ahead.
                ProLampPlugin.getLampManager().remove(lamp);
                p.sendMessage(Language.PREFIX + Language.LAMP_REMOVED);

            }
        } catch (PermissionDeniedException ee) {
            if (ee.getMessage() != null) {
                p.sendMessage(Language.PREFIX + Language.NOT_PERMISSION);
                event.setCancelled(true);
            }
        }
    }

    /**
     * Every guard below returns quietly, so only right-clicks on a block accepted by isLampBlock,
     * with a named item in hand, reach the tool branches, picked by exact display-name match.
     */
    @EventHandler
    void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();
        if (item == null) return;
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        Block block = event.getClickedBlock();
        if (block == null) return;
        if (!LampManager.isLampBlock(block)) return;
        try {
            if (meta.getDisplayName().equals(LampAdderTool.getDisplayName())) {

                if(!player.hasPermission("prolamp.tool.add")) throw new PermissionDeniedException("");

                // A limit of -1 means unlimited; with max 5 and 5 lamps already owned, the limit
                // exception is thrown. This happens before checking whether the block is already a
                // lamp.
                int maxLampCount = LampManager.getPlayerMaxLamps(player);
                int currentLampCount = ProLampPlugin.getLampManager().getPlayersLamps(player).size();

                if (maxLampCount != -1 && currentLampCount >= maxLampCount) throw new NotEnoughLampException("");

                //Adding lamp
                if(ProLampPlugin.getLampManager().getLampAt(block) == null) {
                    // The owner is null when the player is in server mode.
                    Player owner = player;
                    String cmd = ProLampUtil.getCommandFromTool(meta);

                    if(ProLampPlugin.getLampManager().isPlayerInServerMode(player)) owner = null;

                    try {
                        Lamp lamp = ProLampPlugin.getLampManager().createNewLamp(block.getLocation(), cmd, owner);
                        ProLampPlugin.getLampManager().add(lamp);
                        // With 2 lamps owned and max 5 this sends "Lamp added! 3/5!".
                        if(maxLampCount != -1) player.sendMessage(Language.PREFIX + Language.LAMP_ADDED + " " + (currentLampCount + 1) + "/" + maxLampCount + "!");
                        else player.sendMessage(Language.PREFIX + Language.LAMP_ADDED);
                    } catch (InvalidLampCommandException e) {
                        player.sendMessage(Language.PREFIX + "§c" + e.getMessage());
                    }catch (Throwable t) {
                        player.sendMessage(Language.PREFIX + "§cFatal error, check console for more informations.");
                        Console.throwableError(t);
                    }
                } else player.sendMessage(Language.PREFIX + Language.ALREADY_IN_DATABASE);
            } else if(meta.getDisplayName().equals(LampRemoverTool.getDisplayName())) {

                if(!player.hasPermission("prolamp.tool.remove")) throw new PermissionDeniedException("");
                Lamp lamp = ProLampPlugin.getLampManager().getLampAt(block);

                if(lamp != null) {

                    // Same ownership rule as block breaking, but with the prolamp.tool.remove.*
                    // permissions.
                    if(lamp.isOwnedByServer()) {
                        if(!ProLampPlugin.getLampManager().isPlayerInServerMode(player)) if(!player.hasPermission("prolamp.tool.remove.server")) throw new PermissionDeniedException("");
                    } else {
                        if(!lamp.getOwnerName().equals(player.getName())) if(!player.hasPermission("prolamp.tool.remove.others")) throw new PermissionDeniedException("");
                    }

                    ProLampPlugin.getLampManager().remove(lamp);
                    // The clicked block is set back to a plain redstone lamp once it is out of the
                    // manager.
                    block.setType(Material.REDSTONE_LAMP);
                    player.sendMessage(Language.PREFIX + "§cLamp Removed!");
                } else {
                    player.sendMessage(Language.PREFIX + "§cLamp is not in database!");
                }

            } else if(meta.getDisplayName().equals(LampInfoTool.getDisplayName())) {

                if(!player.hasPermission("prolamp.tool.info")) throw new PermissionDeniedException("");
                Lamp lamp = ProLampPlugin.getLampManager().getLampAt(block);

                if(lamp == null) {
                    player.sendMessage(Language.PREFIX + "§bBlock [§cX:§7" + block.getX() + " §cY:§7" + block.getY() + " §cZ:§7" + block.getZ() + " §cWorld:§7" + block.getWorld().getName() + "§b] is not in database.");
                } else {
                    String owner = lamp.getOwnerName();
                    // Server-owned lamps show a SERVER label instead of their owner name.
                    if(lamp.isOwnedByServer()) owner = "§f§l§nSERVER";
                    player.sendMessage(Language.PREFIX + "§cX=§7" + lamp.getX() + "§c Y=§7" + lamp.getY() + "§c Z=§7" + lamp.getZ() +
                            "§c World=§7" + lamp.getWorldName() + "§c Owner=§7" + owner + "§c Command=§7" + lamp.getCommand().toString());
                }

            } else if(meta.getDisplayName().equals(LampCommandTool.getDisplayName())) {
                if(!player.hasPermission("prolamp.tool.command")) throw new PermissionDeniedException("");
                // The bound command is read from the tool's lore line that starts with
                // Language.BIND_COMMAND.
                String cmd = ProLampUtil.getCommandFromTool(meta);

                Lamp lamp = ProLampPlugin.getLampManager().getLampAt(block);
                if (lamp != null) {

                    if (lamp.isOwnedByServer()) {
                        if(!ProLampPlugin.getLampManager().isPlayerInServerMode(player)) if (!player.hasPermission("prolamp.tool.command.server")) throw new PermissionDeniedException("");
                    } else {
                        if(!lamp.getOwnerName().equals(player.getName())) if(!player.hasPermission("prolamp.tool.command.others")) throw new PermissionDeniedException("");
                    }

                    //Replacing command
                    try {
                        // The new lamp keeps the owner and is built before the old one is removed, so an invalid
                        // command leaves the existing lamp in place.
                        Lamp newLamp = new Lamp(lamp.getWorldName(), lamp.getX(), lamp.getY(), lamp.getZ(), lamp.getOwnerName(), cmd);
                        // Removal and re-adding only run once the new Lamp was built without an
                        // invalid-command error.
                        ProLampPlugin.getLampManager().remove(lamp);
                        ProLampPlugin.getLampManager().add(newLamp);
                        player.sendMessage(Language.PREFIX + "§aCommand Set!");
                    }catch (InvalidLampCommandException ee) {
                        player.sendMessage(Language.PREFIX + "§cInvalid command! " + ee.getMessage());
                    }

                } else {
                    player.sendMessage(Language.PREFIX + "§cLamp is not in database!");
                }
            }
        } catch (PermissionDeniedException e) {
            // Permission and limit failures from any branch end up here with one shared message;
            // other throwables are only logged to the console.
            player.sendMessage(Language.PREFIX + Language.NOT_PERMISSION);
        } catch (NotEnoughLampException e) {
            player.sendMessage(Language.PREFIX + Language.YOU_REACHED_LAMP_LIMIT);
        } catch (Throwable t) {
            Console.throwableError(t);
        }
    }

    //Selecting the linked block of "linkto auto"
    @EventHandler
    void onTargetBlockSelect(PlayerInteractEvent event) {
        ItemStack item = event.getItem();
        if (item == null || item.getItemMeta() == null || event.getAction() != Action.LEFT_CLICK_BLOCK) return;
        ItemMeta meta = item.getItemMeta();
        String name = meta.getDisplayName();
        if (!name.equals(LampAdderTool.getDisplayName()) && !name.equals(LampCommandTool.getDisplayName())) return;
        // The whole bound command must be "linkto auto" or "linkto auto -i"; any other text or
        // extra arguments skip this handler.
        if (!ProLampUtil.getCommandFromToolDirect(meta).matches("linkto auto( -i)?")) return;

        Block block = event.getClickedBlock();
        // The target is stored as "x y z world", for example "10 64 -3 world".
        String target = block.getX() + " " + block.getY() + " " + block.getZ() + " " + block.getWorld().getName();
        List<String> lore = meta.getLore();
        // Dropping old target lines first keeps at most one target line in the lore, so a new
        // click replaces the previous choice.
        lore.removeIf(line -> line.startsWith(Language.TOOL_LORE_TARGET_BLOCK));
        lore.add(Language.TOOL_LORE_TARGET_BLOCK + target);
        meta.setLore(lore);
        // The changed meta is written back to the held stack so the lore change sticks.
        item.setItemMeta(meta);
        // Cancelling keeps the left-click from acting on the selected block.
        event.setCancelled(true);
        event.getPlayer().sendMessage(Language.PREFIX + Language.TARGET_BLOCK_SET + target);
    }

    /**
     * If any block the piston would push is a lamp, the whole extension is cancelled.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onPistonExtend(BlockPistonExtendEvent event) {

        for (Block b : event.getBlocks()) {
            Lamp lamp = ProLampPlugin.getLampManager().getLampAt(b);
            if (lamp != null) {
                event.setCancelled(true);
            }
        }

    }

    /**
     * Same rule for pulled blocks.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onPistonRetract(BlockPistonRetractEvent event) {

        for (Block b : event.getBlocks()) {
            Lamp lamp = ProLampPlugin.getLampManager().getLampAt(b);
            if (lamp != null) {
                event.setCancelled(true);
            }
        }

    }

    /**
     * The new current is forced to 15 for a lamp whose state is on and to 0 otherwise, so outside
     * redstone cannot change a lamp's lit state.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onBlockRedstone(BlockRedstoneEvent event) {

        Block block = event.getBlock();
        Lamp lamp = ProLampPlugin.getLampManager().getLampAt(block);
        if (lamp != null) {
            if (lamp.getState()) event.setNewCurrent(15);
            else event.setNewCurrent(0);
        }

    }

    /**
     * Construction registers the listener right away through register().
     */
    public ProLampListener() {
        register();
    }

    private void register() {
        Util.registerListener(this);
    }
}
