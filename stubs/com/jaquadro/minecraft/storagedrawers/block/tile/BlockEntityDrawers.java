// Stand-in for the drawers mod's drawer block and its upgrades.
package com.jaquadro.minecraft.storagedrawers.block.tile;

import com.jaquadro.minecraft.storagedrawers.block.tile.tiledata.UpgradeData;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityDrawers extends BlockEntity {
    private final UpgradeData upgrades = new UpgradeData();

    public BlockEntityDrawers(BlockPos pos) { super(pos); }

    public UpgradeData upgrades() { return upgrades; }
}
