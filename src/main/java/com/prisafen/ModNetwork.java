/*
 * Creates the mod's one network channel and registers the highlight packet as message id 0, sent
 * only from server to client.
 */
package com.prisafen;

import com.prisafen.network.S2CHighlightPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {

    public static final String PROTOCOL = "1";
    /**
     * Stays null until init runs during common setup.
     */
    public static SimpleChannel CHANNEL;

    public static void init() {
        // Both sides report and accept only the PROTOCOL string, so a peer with a different value
        // fails the channel's version checks.
        CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(PrisaFen.MODID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
        );
        CHANNEL.registerMessage(0,
            S2CHighlightPacket.class,
            S2CHighlightPacket::encode,
            S2CHighlightPacket::decode,
            S2CHighlightPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }
}
