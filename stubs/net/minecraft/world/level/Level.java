// Stand-in for the game's world, on the client's or the server's side.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public void place(BlockEntity entity) { blockEntities.put(entity.m_58899_(), entity); }

    /**
     * Plain map lookup, without the game's build-height or thread checks.
     */
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public boolean m_5776_() { return clientSide; }
}
