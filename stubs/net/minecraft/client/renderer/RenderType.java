// Stand-in for Minecraft's RenderType: only named as a type here.
package net.minecraft.client.renderer;

public abstract class RenderType {}
