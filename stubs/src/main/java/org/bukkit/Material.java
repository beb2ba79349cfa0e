// Stand-in for Bukkit's Material.
package org.bukkit;

/**
 * Far fewer constants than Bukkit's Material.
 */
public enum Material {
    AIR, STONE, REDSTONE_LAMP, REDSTONE, BLAZE_ROD, BLAZE_POWDER, STICK, NAME_TAG, BOOK, COAL_BLOCK, CLOCK,
    DISPENSER, DIAMOND, BLACK_STAINED_GLASS_PANE
}
