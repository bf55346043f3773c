// Stand-in for Superb Warfare's VehicleRenderer: the texture the mixin swaps.
package com.atsuishio.superbwarfare.client.renderer.entity;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import net.minecraft.resources.ResourceLocation;

public class VehicleRenderer {
    public ResourceLocation getTextureLocation(VehicleEntity animatable) {
        return new ResourceLocation("superbwarfare", "textures/entity/vehicle.png");
    }
}
