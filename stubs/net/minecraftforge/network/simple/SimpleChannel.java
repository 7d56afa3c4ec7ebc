// Stand-in for Forge's channel over the single-player connection.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * send ignores its target and passes the encoded buffer straight to the registered decoder and
 * handler in the same process, where Forge sends over a connection; the direction argument is also
 * ignored.
 */
public class SimpleChannel {
    public final ResourceLocation name;
    public final String version;
    public final Map<Integer, Class<?>> messages = new HashMap<>();
    private final Map<Integer, BiConsumer<Object, FriendlyByteBuf>> encoders = new HashMap<>();
    private final Map<Integer, Consumer<FriendlyByteBuf>> receivers = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version) {
        this.name = name;
        this.version = version;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        messages.put(id, type);
        encoders.put(id, (message, buf) -> encoder.accept(type.cast(message), buf));
        var context = new NetworkEvent.Context();
        receivers.put(id, buf -> handler.accept(decoder.apply(buf), () -> context));
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        var buf = new FriendlyByteBuf(Unpooled.buffer());
        messages.forEach((id, type) -> {
            if (type.isInstance(message)) {
                buf.m_130130_(id);
                encoders.get(id).accept(message, buf);
            }
        });
        receivers.get(buf.m_130242_()).accept(buf);
    }
}
