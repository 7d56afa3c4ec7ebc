// Stand-in for the game's item stack.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { return item; }

    public int m_41613_() { return count; }

    /**
     * Count only; the game also treats air as empty.
     */
    public boolean m_41619_() { return count <= 0; }

    public void m_41774_(int amount) { count -= amount; }

    public ItemStack m_255036_(int count) { return new ItemStack(item, count); }

    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.item == b.item; }
}
