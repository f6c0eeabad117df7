// Stand-in for Minecraft (not served here): draws a block as one white quad.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    /**
     * Records the last state drawn; Minecraft's dispatcher has no such field.
     */
    public BlockState last;

    public void renderSingleBlock(BlockState state, PoseStack pose, MultiBufferSource buffer, int light, int overlay, net.neoforged.neoforge.client.model.data.ModelData data, RenderType type) {
        last = state;
        quad(pose, buffer.getBuffer(type != null ? type : RenderType.solid()), light, overlay);
    }

    public static void quad(PoseStack pose, VertexConsumer out, int light, int overlay) {
        for (int i = 0; i < 4; i++) {
            int x = i / 2, y = (i + 1) / 2 % 2;
            var p = pose.last().pose().transformPosition(new org.joml.Vector3f(x, y, 0));
            out.addVertex(p.x, p.y, p.z).setColor(255, 255, 255, 255).setUv(x, y).setOverlay(overlay).setLight(light).setNormal(0, 0, -1);
        }
    }
}
