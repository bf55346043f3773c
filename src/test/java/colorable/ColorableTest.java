/*
 * Tests the Colorable mod end to end through Host, which plays Forge's, the game's and Mixin's
 * parts. Before each test a vehicle joins a server level, and a copy with the same id joins a
 * fresh client level, so packets the server sends through the loopback channel are expected to
 * update the copy, and the assertions read the copy's layers. The tests check that layer changes
 * on the server reach tracking players in order and that only vehicles get the capability. They
 * also check that NBT loading replaces layers, that packets without their entity or a client level
 * are dropped, and how the renderer picks the white texture and mixes layer colors.
 * Colorable.NETWORK's sent list records each packet's target and is shared by all tests.
 */
package colorable;

import static example.Host.colors;
import static java.util.Map.entry;
import static org.junit.jupiter.api.Assertions.*;

import colorable.capability.EntityColorCapability;
import colorable.capability.EntityColorCapability.ColorLayer;
import colorable.client.ColorableRendererHelper;
import colorable.network.S2CSyncEntityColor;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import example.Host;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.PacketDistributor.PacketTarget;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ColorableTest {
    /**
     * Not client side, so layer changes on vehicle are expected to send packets, while changes on
     * the client copy are expected to send none.
     */
    final Level server = new Level(false);
    VehicleEntity vehicle;
    VehicleEntity seen;
    EntityColorCapability colors;
    static final ResourceLocation TEXTURE = new ResourceLocation("superbwarfare", "textures/entity/vehicle.png");
    static final ResourceLocation WHITE = new ResourceLocation("superbwarfare", "textures/entity/vehicle_white.png");

    @BeforeAll
    static void start() {
        Host.start();
    }

    @BeforeEach
    void world() {
        // A fresh client level per test drops the entities of earlier tests; it is set before seen
        // spawns so that seen joins this level.
        Minecraft.m_91087_().f_91073_ = new ClientLevel();
        vehicle = Host.spawn(new VehicleEntity(), server, 1);
        seen = Host.spawn(new VehicleEntity(), Minecraft.m_91087_().f_91073_, 1);
        colors = colors(vehicle);
        // NETWORK is static, so targets recorded by earlier tests would otherwise count in this
        // test's assertions.
        Colorable.NETWORK.sent.clear();
    }

    @Test
    void serverChangesSendTheLayersInOrderAndOthersSendNothing() {
        colors.setLayer(vehicle, "b", 0x0000FF, false);
        colors.setLayer(vehicle, "a", 0xFF0000, false);
        colors.setLayer(vehicle, "c", 1);
        // Replacing b keeps its place ahead of a; the three-argument form is expected to mix, as
        // the ColorLayer(0x00FF00, true) in the assertion shows.
        colors.setLayer(vehicle, "b", 0x00FF00);
        colors.removeLayer(vehicle, "c");
        assertEquals(List.of(entry("b", new ColorLayer(0x00FF00, true)), entry("a", new ColorLayer(0xFF0000, false))), List.copyOf(colors(seen).getLayers().entrySet()));
        // Five changes give five packets, each addressed to the vehicle's trackers and the vehicle
        // itself.
        assertEquals(Collections.nCopies(5, new PacketTarget(PacketDistributor.TRACKING_ENTITY_AND_SELF, vehicle)), Colorable.NETWORK.sent);

        Colorable.NETWORK.sent.clear();
        // Removing an absent layer, changing the client copy and calling setAllLayers, which takes
        // no entity, are each expected to send nothing.
        colors.removeLayer(vehicle, "unknown");
        colors(seen).setLayer(seen, "c", 2);
        colors.setAllLayers(Map.of("d", new ColorLayer(3, false)));
        assertEquals(Map.of("d", new ColorLayer(3, false)), colors.getLayers());
        assertTrue(Colorable.NETWORK.sent.isEmpty());
    }

    @Test
    void startRegistersTheCapabilityAndOnlyVehiclesGetIt() {
        // A second start builds a new mod and a new event, so the list holds only this call's
        // registration.
        assertEquals(List.of(EntityColorCapability.class), Host.start().registered);
        assertNotNull(colors);
        assertNull(colors(Host.spawn(new Entity(), server, 2)));
    }

    @Test
    void loadingReplacesTheLayersKeepingOrderAndTheFirstPlaceOfADuplicate() {
        colors.setLayer(vehicle, "b", 1);
        colors.setLayer(vehicle, "a", 2, false);
        EntityColorCapability loaded = new EntityColorCapability();
        loaded.setAllLayers(Map.of("b", new ColorLayer(3, true)));
        CompoundTag nbt = colors.serializeNBT();
        // Appends loaded's b=3 after the saved b=1 and a=2; m_128437_ returns the list stored in
        // the CompoundTag, so this addAll changes nbt itself.
        nbt.m_128437_("Layers", 10).addAll(loaded.serializeNBT().m_128437_("Layers", 10));
        // Gives loaded a layer that loading must drop, proving it replaces rather than merges.
        loaded.setAllLayers(Map.of("old", new ColorLayer(4, true)));
        loaded.deserializeNBT(nbt);
        // The later b=3 supplies the value, but b keeps its first place ahead of a.
        assertEquals(List.of(entry("b", new ColorLayer(3, true)), entry("a", new ColorLayer(2, false))), List.copyOf(loaded.getLayers().entrySet()));
    }

    @Test
    void packetIsMarkedHandledAndDroppedWithoutItsEntityOrAClientLevel() {
        NetworkEvent.Context context = new NetworkEvent.Context();
        S2CSyncEntityColor packet = new S2CSyncEntityColor(9, Map.of("a", new ColorLayer(1, true)));
        S2CSyncEntityColor.handle(packet, () -> context);
        assertTrue(context.packetHandled);
        // With no client level this second handle must not throw; the test has no assertion after
        // it.
        Minecraft.m_91087_().f_91073_ = null;
        S2CSyncEntityColor.handle(packet, () -> context);
    }

    @Test
    void startTrackingSendsExistingLayersToThatPlayerAlone() {
        ServerPlayer player = Host.spawn(new ServerPlayer(), server, 3);
        Colorable.onStartTracking(new PlayerEvent.StartTracking(player, vehicle));
        // With no layers, starting to track sends nothing.
        assertTrue(Colorable.NETWORK.sent.isEmpty());
        // Putting into the map directly sends no packet, so only the next onStartTracking brings
        // the layer to seen.
        colors.getLayers().put("a", new ColorLayer(1, true));
        Colorable.onStartTracking(new PlayerEvent.StartTracking(player, vehicle));
        assertEquals(List.of(new PacketTarget(PacketDistributor.PLAYER, player)), Colorable.NETWORK.sent);
        assertEquals(colors.getLayers(), colors(seen).getLayers());
    }

    @Test
    void whiteTextureOnlyWhenThePacksHoldIt() {
        // Needs assets/superbwarfare/textures/entity/vehicle_white.png on the class path, where
        // the Minecraft class's resource manager looks.
        assertEquals(WHITE, ColorableRendererHelper.getWhiteTexture(TEXTURE));
        ResourceLocation missing = new ResourceLocation("colorable", "textures/missing.png");
        // With no white variant in the packs, the location comes back unchanged.
        assertEquals(missing, ColorableRendererHelper.getWhiteTexture(missing));
    }

    @Test
    void mixingAveragesMaskedColorsAndTheFirstNonMixingLayerWins() {
        // Alpha 0.25 must survive; the starting red, green and blue are replaced, not blended.
        float[] rgba = {0, 0, 0, 0.25f};
        colors.getLayers().put("a", new ColorLayer(0x7FFF0000, true));
        colors.getLayers().put("b", new ColorLayer(0x0000FF, true));
        ColorableRendererHelper.applyColor(colors, rgba, 0, 0, 0);
        // 0x7FFF0000 masked to its low 24 bits is red (1, 0, 0) and 0x0000FF is blue (0, 0, 1);
        // their mean is (0.5, 0, 0.5).
        assertArrayEquals(new float[] {0.5f, 0, 0.5f, 0.25f}, rgba);
        colors.getLayers().put("c", new ColorLayer(0x00FF00, false));
        colors.getLayers().put("d", new ColorLayer(0xFF0000, false));
        ColorableRendererHelper.applyColor(colors, rgba, 0, 0, 0);
        // c and d do not mix; c was put first, so its green replaces the mixed result.
        assertArrayEquals(new float[] {0, 1, 0, 0.25f}, rgba);
    }

    @Test
    void rendererTintsOnlyVehiclesWithLayers() throws Exception {
        float[] rgba = {1, 1, 1, 1};
        // Without layers, both the texture and the color stay as they were.
        assertEquals(TEXTURE, Host.render(seen, rgba));
        assertArrayEquals(new float[] {1, 1, 1, 1}, rgba);
        // Set on the server vehicle; the loopback sync gives seen the layer before it is rendered.
        colors.setLayer(vehicle, "a", 0x00FF00, false);
        assertEquals(WHITE, Host.render(seen, rgba));
        assertArrayEquals(new float[] {0, 1, 0, 1}, rgba);
        rgba = new float[] {1, 1, 1, 1};
        // Never spawned, so it has no capability, and neither the texture nor the color changes.
        assertEquals(TEXTURE, Host.render(new VehicleEntity(), rgba));
        assertArrayEquals(new float[] {1, 1, 1, 1}, rgba);
    }
}
