// Stand-in for Minecraft (not served here): a block's sounds.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType();
}
