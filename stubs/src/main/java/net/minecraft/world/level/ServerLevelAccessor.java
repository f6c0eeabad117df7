// Stand-in for Minecraft (not served here): a level that entities spawn into.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelReader {
}
