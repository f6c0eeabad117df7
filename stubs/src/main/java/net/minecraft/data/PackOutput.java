// Stand-in for Minecraft (not served here): the folder a data run writes into.
package net.minecraft.data;

import java.nio.file.Path;

public class PackOutput {
    private final Path dir;
    public PackOutput(Path dir) { this.dir = dir; }
    public Path getOutputFolder() { return dir; }
}
