// Stand-in for Forge's context of a received packet.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        /** The single-player client receives on its main thread, so the work runs there now. */
        public void enqueueWork(Runnable work) { work.run(); }

        public void setPacketHandled(boolean handled) { }
    }
}
