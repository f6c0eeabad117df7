// Stand-in for Minecraft (not served here): the outcome of an action.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
