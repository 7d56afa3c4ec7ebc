// Stand-in for the drawers mod's upgrade slots of a drawer.
package com.jaquadro.minecraft.storagedrawers.block.tile.tiledata;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class UpgradeData {
    private static final int SLOTS = 7;
    private final List<ItemStack> upgrades = new ArrayList<>();

    public boolean hasEmptySlot() { return upgrades.size() < SLOTS; }

    public boolean holds(Item item) { return upgrades.stream().anyMatch(u -> u.m_41720_() == item); }

    public boolean canAddUpgrade(ItemStack upgrade) { return hasEmptySlot() && !holds(upgrade.m_41720_()); }

    public boolean addUpgrade(ItemStack upgrade) {
        if (!canAddUpgrade(upgrade)) return false;
        upgrades.add(upgrade);
        return true;
    }
}
