// Stand-in for Forge's SimpleChannel: a loopback to the local client that notes each target.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, IndexedMessageCodec.MessageHandler<?>> messages = new HashMap<>();
    public final List<PacketDistributor.PacketTarget> sent = new ArrayList<>();

    /**
     * Ignores index; keyed by class, not Forge's discriminator.
     */
    public <M> IndexedMessageCodec.MessageHandler<M> registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        IndexedMessageCodec.MessageHandler<M> handler = new IndexedMessageCodec.MessageHandler<>(encoder, decoder, messageConsumer);
        messages.put(messageType, handler);
        return handler;
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        IndexedMessageCodec.MessageHandler<M> handler = (IndexedMessageCodec.MessageHandler<M>) messages.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        handler.encoder().accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context();
        // Handled locally at once for any target, unlike Forge's network send.
        handler.consumer().accept(handler.decoder().apply(buf), () -> context);
        sent.add(target);
    }
}
