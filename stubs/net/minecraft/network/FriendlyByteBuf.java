// Stand-in for the game's packet buffer, over netty bytes.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuf bytes;

    public FriendlyByteBuf(ByteBuf bytes) { this.bytes = bytes; }

    public void writeLong(long value) { bytes.writeLong(value); }

    public long readLong() { return bytes.readLong(); }

    public void m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            bytes.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        bytes.writeByte(value);
    }

    /**
     * No five-byte cap here; the game throws past it.
     */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes.readByte();
            value |= (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
    }

    /**
     * Three ints; the game packs a position into one long.
     */
    public void m_130064_(BlockPos pos) {
        bytes.writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z());
    }

    public BlockPos m_130135_() { return new BlockPos(bytes.readInt(), bytes.readInt(), bytes.readInt()); }
}
