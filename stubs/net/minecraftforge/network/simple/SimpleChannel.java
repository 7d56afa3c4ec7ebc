// Stand-in for Forge's channel over the single-player connection: the server's side encodes a
// message into bytes, the client's side decodes them and calls the message's handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SimpleChannel {
    public record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                             Function<FriendlyByteBuf, M> decoder,
                             BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { }

    public final ResourceLocation name;
    public final String version;
    public final Map<Integer, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        messages.put(id, new Message<>(type, encoder, decoder, handler));
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        var buf = new FriendlyByteBuf(Unpooled.buffer());
        messages.forEach((id, m) -> {
            if (m.type().isInstance(message)) {
                buf.m_130130_(id);
                ((BiConsumer) m.encoder()).accept(message, buf);
            }
        });
        Message received = messages.get(buf.m_130242_());
        var context = new NetworkEvent.Context();
        received.handler().accept(received.decoder().apply(buf), (Supplier) () -> context);
    }
}
