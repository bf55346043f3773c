/*
 * Tints vehicles drawn by VehicleRenderer. At the start of render, the entity's color capability
 * is stored on the renderer. While that capability has layers, getTextureLocation returns the
 * "_white" variant. Each renderRecursively call has its red, green and blue arguments replaced by
 * the tint from applyColor. The stored capability and the rgba array are per-renderer state,
 * reused across every entity this renderer draws.
 */
package colorable.mixins;

import colorable.capability.EntityColorCapability;
import colorable.client.ColorableRendererHelper;

import com.atsuishio.superbwarfare.client.renderer.entity.VehicleRenderer;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import software.bernie.geckolib.cache.object.GeoBone;

@Mixin(value = VehicleRenderer.class, remap = false)
public abstract class VehicleRendererMixin {

    /**
     * Overwritten at each render start, and null for entities without the capability, so the
     * texture and color hooks act on the entity currently being drawn.
     */
    @Unique
    private EntityColorCapability colorable$cachedCap;
    /**
     * Reused for every bone; its values only hold for the current renderRecursively call.
     */
    @Unique
    private final float[] colorable$rgba = new float[4];

    @Inject(method = "render", at = @At("HEAD"))
    private void colorable$cacheCapability(VehicleEntity animatable, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, CallbackInfo ci) {
        this.colorable$cachedCap = animatable.getCapability(EntityColorCapability.CAPABILITY).orElse(null);
    }

    @Inject(method = "getTextureLocation(Lcom/atsuishio/superbwarfare/entity/vehicle/base/VehicleEntity;)Lnet/minecraft/resources/ResourceLocation;",
            at = @At("RETURN"), cancellable = true)
    private void colorable$swapTexture(VehicleEntity animatable, CallbackInfoReturnable<ResourceLocation> cir) {
        // Swapping only when layers exist keeps uncolored vehicles on their normal texture. The
        // helper's cache keeps the repeated lookup cheap.
        if (this.colorable$cachedCap != null && !this.colorable$cachedCap.getLayers().isEmpty()) {
            cir.setReturnValue(ColorableRendererHelper.getWhiteTexture(cir.getReturnValue()));
        }
    }

    @Inject(method = "renderRecursively", at = @At("HEAD"))
    private void colorable$applyGlobalColor(PoseStack poseStack, VehicleEntity animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, CallbackInfo ci) {
        if (this.colorable$cachedCap != null) {
            // Seeding the array with the incoming colors lets applyColor leave them unchanged when
            // there are no layers.
            colorable$rgba[0] = red;
            colorable$rgba[1] = green;
            colorable$rgba[2] = blue;
            colorable$rgba[3] = alpha;
            ColorableRendererHelper.applyColor(this.colorable$cachedCap, colorable$rgba, red, green, blue);
        }
    }

    /**
     * Ordinal counts float parameters: partialTick is 0, so red, green and blue are 1, 2 and 3.
     * Each of these reads the array that colorable$applyGlobalColor fills for the same call.
     */
    @ModifyVariable(method = "renderRecursively", at = @At("HEAD"), ordinal = 1, argsOnly = true, remap = false)
    private float colorable$setRed(float original) {
        return this.colorable$cachedCap != null ? colorable$rgba[0] : original;
    }

    @ModifyVariable(method = "renderRecursively", at = @At("HEAD"), ordinal = 2, argsOnly = true, remap = false)
    private float colorable$setGreen(float original) {
        return this.colorable$cachedCap != null ? colorable$rgba[1] : original;
    }

    @ModifyVariable(method = "renderRecursively", at = @At("HEAD"), ordinal = 3, argsOnly = true, remap = false)
    private float colorable$setBlue(float original) {
        return this.colorable$cachedCap != null ? colorable$rgba[2] : original;
    }
}
