// Stand-in for the game's player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    public final Level level;
    public final List<Component> messages = new ArrayList<>();
    public boolean creative, shift;
    private final Inventory inventory = new Inventory();

    public Player(Level level) { this.level = level; }

    /** The first inventory stack itself, not a copy. */
    public ItemStack m_21205_() { return inventory.f_35974_.get(0); }

    /**
     * Records the message, where the game's server player sends it to the client.
     */
    public void m_213846_(Component message) { messages.add(message); }

    public boolean m_7500_() { return creative; }

    public Inventory m_150109_() { return inventory; }

    public boolean m_6144_() { return shift; }
}
