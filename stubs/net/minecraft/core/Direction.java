// Stand-in for Minecraft's Direction: only named as a type here.
package net.minecraft.core;

public enum Direction {}
