/*
 * Registers the color capability, the sync message and the client reload listener when the mod is
 * constructed, and attaches the capability to vehicle entities. Layer data lives on the
 * server-side capability. When a player starts tracking a colored vehicle, the full layer map is
 * pushed to that player over the shared channel. Later edits are pushed by the capability itself.
 */
package colorable;

import colorable.capability.EntityColorCapability;
import colorable.client.ColorableRendererHelper;
import colorable.network.S2CSyncEntityColor;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod(Colorable.MOD_ID)
@Mod.EventBusSubscriber(modid = Colorable.MOD_ID)
public class Colorable {
    public static final String MOD_ID = "colorable";

    // 通讯管道
    public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MOD_ID, "main"),
            () -> "1.0", s -> "1.0".equals(s), s -> "1.0".equals(s)
    );

    public Colorable(FMLJavaModLoadingContext context) {
        context.getModEventBus().addListener(this::registerCaps);
        context.getModEventBus().addListener(ColorableRendererHelper::registerReloadListener);

        // Message ids are handed out in registration order starting at 0, so any added message
        // must be registered in the same order on both sides.
        int id = 0;
        NETWORK.registerMessage(id++, S2CSyncEntityColor.class, S2CSyncEntityColor::encode, S2CSyncEntityColor::decode, S2CSyncEntityColor::handle);
    }

    private void registerCaps(RegisterCapabilitiesEvent event) {
        event.register(EntityColorCapability.class);
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // 目前只给载具附加
        if (event.getObject() instanceof VehicleEntity) {
            event.addCapability(new ResourceLocation(MOD_ID, "color"), new EntityColorCapability());
        }
    }

    /**
     * 当实体追踪开始时，将数据同步给正在看它的人
     */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // A player who starts tracking after a change missed that broadcast, so the current layers
        // go to just that player. Empty maps are not sent because a fresh client capability
        // already starts empty.
        if (event.getEntity() instanceof ServerPlayer player) {
            event.getTarget().getCapability(EntityColorCapability.CAPABILITY).ifPresent(cap -> {
                if (!cap.getLayers().isEmpty()) {
                    NETWORK.send(
                            PacketDistributor.PLAYER.with(() -> player),
                            new S2CSyncEntityColor(event.getTarget().m_19879_(), cap.getLayers())
                    );
                }
            });
        }
    }
}
