// Stand-in for the drawers mod's upgrade item kind.
package com.jaquadro.minecraft.storagedrawers.item;

import net.minecraft.world.item.Item;

public class ItemUpgrade extends Item { }
