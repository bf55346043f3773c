// Example, never shipped: plays Forge's, the game's and Mixin's part around the mod, for the tests too.
package example;

import colorable.Colorable;
import colorable.capability.EntityColorCapability;
import colorable.mixins.VehicleRendererMixin;
import com.atsuishio.superbwarfare.client.renderer.entity.VehicleRenderer;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import java.lang.reflect.Method;
import java.util.Arrays;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Host {
    // One renderer, so one mixin, serves every vehicle.
    private static final VehicleRendererMixin MIXIN = new VehicleRendererMixin() {};

    // As Forge: constructs the mod and posts RegisterCapabilitiesEvent on its mod bus.
    public static RegisterCapabilitiesEvent start() {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new Colorable(context);
        RegisterCapabilitiesEvent event = new RegisterCapabilitiesEvent();
        context.getModEventBus().post(event);
        return event;
    }

    // As the game and Forge: attaches capabilities to a new entity, which joins its level.
    public static <E extends Entity> E spawn(E entity, Level level, int id) {
        entity.level = level;
        entity.id = id;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(entity);
        // Only the mod's own handler sees the event, unlike Forge, which posts it on its event bus
        // to every subscriber.
        Colorable.onAttachCapabilities(event);
        entity.capabilities.addAll(event.capabilities.values());
        level.entities.put(id, entity);
        return entity;
    }

    // As Mixin: renders a bone in the color rgba, which the handlers change; returns the texture.
    public static ResourceLocation render(VehicleEntity vehicle, float[] rgba) throws ReflectiveOperationException {
        // Calls the mixin's handlers by reflection in this fixed order, unlike Mixin, which
        // injects them into the renderer's own methods.
        handler("colorable$cacheCapability", vehicle, 0f, 1f, null, null, 0, new CallbackInfo("render", false));
        var texture = new CallbackInfoReturnable<>("getTextureLocation", true, new VehicleRenderer().getTextureLocation(vehicle));
        handler("colorable$swapTexture", vehicle, texture);
        handler("colorable$applyGlobalColor", null, vehicle, null, null, null, null, false, 1f, 0, 0,
                rgba[0], rgba[1], rgba[2], rgba[3], new CallbackInfo("renderRecursively", false));
        String[] modifiers = {"colorable$setRed", "colorable$setGreen", "colorable$setBlue"};
        for (int i = 0; i < 3; i++) rgba[i] = (float) handler(modifiers[i], rgba[i]);
        return texture.getReturnValue();
    }

    public static EntityColorCapability colors(Entity entity) {
        return entity.getCapability(EntityColorCapability.CAPABILITY).orElse(null);
    }

    private static Object handler(String name, Object... args) throws ReflectiveOperationException {
        Method method = Arrays.stream(VehicleRendererMixin.class.getDeclaredMethods()).filter(m -> m.getName().equals(name)).findFirst().orElseThrow();
        method.setAccessible(true);
        return method.invoke(MIXIN, args);
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        start();
        Level server = new Level(false);
        Minecraft.m_91087_().f_91073_ = new ClientLevel();
        VehicleEntity vehicle = spawn(new VehicleEntity(), server, 1);
        VehicleEntity seen = spawn(new VehicleEntity(), Minecraft.m_91087_().f_91073_, 1);
        System.out.println("capability on a vehicle: " + (colors(vehicle) != null) + ", on a plain entity: " + (colors(spawn(new Entity(), server, 2)) != null));
        EntityColorCapability colors = colors(vehicle);
        colors.setLayer(vehicle, "paint", 0x3366CC);
        Colorable.onStartTracking(new PlayerEvent.StartTracking(spawn(new ServerPlayer(), server, 3), vehicle));
        System.out.println("client layers: " + colors(seen).getLayers());
        System.out.println("packets to entities: " + Colorable.NETWORK.sent.stream().map(target -> ((Entity) target.target()).id).toList());
        float[] rgba = {1, 1, 1, 1};
        System.out.println("texture: " + render(seen, rgba) + ", bone color: " + Arrays.toString(rgba));
    }
}
