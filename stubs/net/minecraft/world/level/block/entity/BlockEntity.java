// Stand-in for the game's block entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class BlockEntity {
    private final BlockPos pos;
    public boolean changed;

    public BlockEntity(BlockPos pos) { this.pos = pos; }

    public BlockPos m_58899_() { return pos; }

    /**
     * Only sets a flag; the game marks the chunk unsaved.
     */
    public void m_6596_() { changed = true; }
}
