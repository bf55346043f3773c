/*
 * Carries an entity id and that entity's full layer map from server to client. encode and decode
 * must handle the fields in the same order. handle swaps the map into the client entity's
 * capability on the main thread.
 */
package colorable.network;

import colorable.capability.EntityColorCapability;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public record S2CSyncEntityColor(int entityId, Map<String, EntityColorCapability.ColorLayer> layers) {

    public static void encode(S2CSyncEntityColor msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.m_236831_(msg.layers, FriendlyByteBuf::m_130070_, (b, layer) -> {
            b.writeInt(layer.color());
            b.writeBoolean(layer.mix());
        });
    }

    public static S2CSyncEntityColor decode(FriendlyByteBuf buf) {
        // Decodes into a linked map so layer order survives the trip; that order decides which
        // non-mixing layer wins.
        return new S2CSyncEntityColor(buf.readInt(), buf.m_236841_(Object2ObjectLinkedOpenHashMap::new,
                FriendlyByteBuf::m_130277_,
                b -> new EntityColorCapability.ColorLayer(b.readInt(), b.readBoolean())
        ));
    }

    public static void handle(S2CSyncEntityColor msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // 客户端逻辑
            if (Minecraft.m_91087_().f_91073_ != null) {
                Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId());
                if (entity != null) {
                    entity.getCapability(EntityColorCapability.CAPABILITY).ifPresent(cap -> cap.setAllLayers(msg.layers));
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
