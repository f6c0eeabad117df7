// Stand-in for Minecraft (not served here): the client.
package net.minecraft.client;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class Minecraft {
    /**
     * Never null here, unlike Minecraft's before the client starts.
     */
    private static final Minecraft instance = new Minecraft();
    private final BlockRenderDispatcher blocks = new BlockRenderDispatcher();
    private final ItemRenderer items = new ItemRenderer();
    public static Minecraft getInstance() { return instance; }
    public BlockRenderDispatcher getBlockRenderer() { return blocks; }
    public ItemRenderer getItemRenderer() { return items; }
}
