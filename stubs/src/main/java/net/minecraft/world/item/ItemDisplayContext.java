// Stand-in for Minecraft (not served here): where an item is shown.
package net.minecraft.world.item;

public enum ItemDisplayContext { GROUND }
