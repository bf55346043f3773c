// Stand-in for blaze3d's PoseStack: only named as a type here.
package com.mojang.blaze3d.vertex;

public class PoseStack {}
