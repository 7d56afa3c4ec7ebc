/*
 * Carries block positions and a timestamp from server to client: encode writes the timestamp, a
 * count and each position; decode reads them back in that same order; handle passes them to the
 * client highlight renderer on the game thread.
 */
package com.prisafen.network;

import com.prisafen.client.DrawerHighlightRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class S2CHighlightPacket {

    private final long timestamp;
    private final List<BlockPos> positions;

    public S2CHighlightPacket(List<BlockPos> positions, long timestamp) {
        this.positions = positions;
        this.timestamp = timestamp;
    }

    public static void encode(S2CHighlightPacket pkt, FriendlyByteBuf buf) {
        buf.writeLong(pkt.timestamp);
        // The count goes before the positions so decode knows how many to read; reordering these
        // writes breaks decode.
        buf.m_130130_(pkt.positions.size());
        for (BlockPos pos : pkt.positions) buf.m_130064_(pos);
    }

    public static S2CHighlightPacket decode(FriendlyByteBuf buf) {
        long timestamp = buf.readLong();
        int count = buf.m_130242_();
        List<BlockPos> positions = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            positions.add(buf.m_130135_());
        }
        return new S2CHighlightPacket(positions, timestamp);
    }

    public static void handle(S2CHighlightPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // enqueueWork defers the renderer update from the network thread to the main game thread.
        ctx.enqueueWork(() -> DrawerHighlightRenderer.setHighlights(pkt.positions, pkt.timestamp));
        // Marks the packet handled right away, before the queued work runs.
        ctx.setPacketHandled(true);
    }
}
