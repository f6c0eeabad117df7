// Stand-in for Minecraft (not served here): data shared by a spawned group.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
