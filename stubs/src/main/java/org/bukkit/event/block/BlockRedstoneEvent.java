// Stand-in for Bukkit's BlockRedstoneEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockRedstoneEvent extends Event {
    private final Block block;
    private int newCurrent;

    /**
     * No old current is kept, unlike Bukkit.
     */
    public BlockRedstoneEvent(Block block, int newCurrent) { this.block = block; this.newCurrent = newCurrent; }

    public Block getBlock() { return block; }
    public int getNewCurrent() { return newCurrent; }
    public void setNewCurrent(int newCurrent) { this.newCurrent = newCurrent; }
}
