// Stand-in for Minecraft (not served here): sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, NEUTRAL, PLAYERS
}
