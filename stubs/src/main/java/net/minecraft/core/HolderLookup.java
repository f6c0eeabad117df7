// Stand-in for Minecraft (not served here): lookups of registries, passed through to saving and loading.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
