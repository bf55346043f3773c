// Stand-in for Superb Warfare's VehicleEntity.
package com.atsuishio.superbwarfare.entity.vehicle.base;

import net.minecraft.world.entity.Entity;

public class VehicleEntity extends Entity {}
