// Stand-in for the drawers mod's controller.
package com.jaquadro.minecraft.storagedrawers.block.tile;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockEntityController extends BlockEntity {
    public static class SlotRecord {
        public final BlockPos coord;

        SlotRecord(BlockPos coord) { this.coord = coord; }
    }

    private final List<SlotRecord> drawerSlotList = new ArrayList<>();

    public BlockEntityController(BlockPos pos) { super(pos); }

    /** Lists the drawer once per slot. */
    public void connect(BlockEntityDrawers drawer, int slots) {
        for (int i = 0; i < slots; i++) drawerSlotList.add(new SlotRecord(drawer.m_58899_()));
    }
}
