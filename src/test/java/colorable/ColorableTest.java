package colorable;

import static java.util.Map.entry;
import static org.junit.jupiter.api.Assertions.*;

import colorable.capability.EntityColorCapability;
import colorable.capability.EntityColorCapability.ColorLayer;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import example.Host;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.PacketDistributor.PacketTarget;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ColorableTest {
    final Level server = new Level(false);
    VehicleEntity vehicle;
    VehicleEntity seen;
    EntityColorCapability colors;

    @BeforeAll
    static void start() {
        Host.start();
    }

    @BeforeEach
    void world() throws Exception {
        Minecraft.m_91087_().f_91073_ = new ClientLevel();
        vehicle = Host.spawn(new VehicleEntity(), server, 1);
        seen = Host.spawn(new VehicleEntity(), Minecraft.m_91087_().f_91073_, 1);
        colors = colors(vehicle);
        Colorable.NETWORK.sent.clear();
    }

    static EntityColorCapability colors(Entity entity) {
        return entity.getCapability(EntityColorCapability.CAPABILITY).orElse(null);
    }

    static List<?> inOrder(Map<?, ?> map) {
        return List.copyOf(map.entrySet());
    }

    @Test
    void everyChangeSendsTheLayersInTheServersOrder() {
        colors.setLayer(vehicle, "b", 0x0000FF, false);
        colors.setLayer(vehicle, "a", 0xFF0000, false);
        colors.setLayer(vehicle, "c", 1);
        colors.setLayer(vehicle, "b", 0x00FF00);
        colors.removeLayer(vehicle, "c");
        List<?> expected = List.of(entry("b", new ColorLayer(0x00FF00, true)), entry("a", new ColorLayer(0xFF0000, false)));
        assertEquals(expected, inOrder(colors.getLayers()));
        assertEquals(expected, inOrder(colors(seen).getLayers()));
        assertEquals(5, Colorable.NETWORK.sent.size());
        assertEquals(new PacketTarget(PacketDistributor.TRACKING_ENTITY_AND_SELF, vehicle), Colorable.NETWORK.sent.get(4));
    }
}
