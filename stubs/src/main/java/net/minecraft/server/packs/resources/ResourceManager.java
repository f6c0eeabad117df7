// Stand-in for Minecraft (not served here): the server's data resources.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
