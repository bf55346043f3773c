// Stand-in for blaze3d's VertexConsumer: only named as a type here.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {}
