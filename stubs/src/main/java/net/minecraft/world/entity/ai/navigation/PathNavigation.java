// Stand-in for Minecraft (not served here): a mob's path finding; the host's workers move at once, so there is no path to stop.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void stop() {}
}
