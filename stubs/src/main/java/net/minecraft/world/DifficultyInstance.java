// Stand-in for Minecraft (not served here): the local difficulty, only passed along.
package net.minecraft.world;

public class DifficultyInstance {
}
