// Stand-in for Minecraft (not served here): why a mob spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, SPAWN_EGG, BREEDING
}
