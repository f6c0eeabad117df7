// Stand-in for Minecraft (not served here): the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent CHICKEN_EGG = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.chicken.egg"));
    public static final SoundEvent SNIFFER_EGG_CRACK = new SoundEvent(ResourceLocation.withDefaultNamespace("block.sniffer_egg.crack"));
}
