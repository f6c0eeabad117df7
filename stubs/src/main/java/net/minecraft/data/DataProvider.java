// Stand-in for Minecraft (not served here): a data generator step.
package net.minecraft.data;

public interface DataProvider {
    void run() throws java.io.IOException;
}
