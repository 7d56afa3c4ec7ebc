// Stand-in for Forge's packet targets.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

/**
 * Targets only hold the supplier, which is never called; Forge resolves it to the player's
 * connection.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public record PacketTarget(Supplier<?> receiver) { }

    public PacketTarget with(Supplier<T> receiver) { return new PacketTarget(receiver); }
}
