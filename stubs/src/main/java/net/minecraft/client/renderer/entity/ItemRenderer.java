// Stand-in for Minecraft (not served here): draws an item as one white quad.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;

public class ItemRenderer {
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, com.mojang.blaze3d.vertex.PoseStack pose, MultiBufferSource buffer, net.minecraft.world.level.Level level, int seed) {
        net.minecraft.client.renderer.block.BlockRenderDispatcher.quad(pose, buffer.getBuffer(RenderType.solid()), light, overlay);
    }
}
