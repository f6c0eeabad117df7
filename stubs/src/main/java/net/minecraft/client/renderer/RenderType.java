// Stand-in for Minecraft (not served here): how vertices are drawn.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType SOLID = new RenderType(), TRANSLUCENT = new RenderType();
    public static RenderType solid() { return SOLID; }
    public static RenderType translucent() { return TRANSLUCENT; }
}
