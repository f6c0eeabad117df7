// Stand-in for Minecraft (not served here): maths helpers.
package net.minecraft.util;

public class Mth {
    public static int floor(double value) { return (int) Math.floor(value); }
    public static int lerpInt(float delta, int start, int end) { return start + floor(delta * (float) (end - start)); }
}
