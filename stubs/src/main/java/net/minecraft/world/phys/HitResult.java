// Stand-in for Minecraft (not served here): where a look or click hit.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) { this.location = location; }
    public Vec3 getLocation() { return location; }
}
