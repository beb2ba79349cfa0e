// Stand-in for Bukkit's Lightable.
package org.bukkit.block.data;

/**
 * A class here, unlike Bukkit's interface.
 */
public class Lightable {
    private boolean lit;

    public Lightable(boolean lit) { this.lit = lit; }

    public boolean isLit() { return lit; }
    public void setLit(boolean lit) { this.lit = lit; }
}
