// Stand-in for Minecraft's MultiBufferSource: only named as a type here.
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
