// Stand-in for Minecraft (not served here): makes a block entity renderer.
package net.minecraft.client.renderer.blockentity;

public interface BlockEntityRendererProvider<T extends net.minecraft.world.level.block.entity.BlockEntity> {
    BlockEntityRenderer<T> create(Context context);
    class Context {}
}
