/*
 * When the egg block state is lit, draws a second copy of that same state through a red-tinting
 * buffer wrapper, scaled up slightly so it encloses the normal model. Unlit eggs get no extra
 * drawing. The constructor ignores its context.
 */
package com.galsadex.corecommunity.client.render.block;

import com.galsadex.corecommunity.common.block.entity.PokemonEggBlockEntity;
import com.galsadex.corecommunity.util.TintedItemRenderTypeBuffer;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.client.model.data.ModelData;

public class PokemonEggBlockEntityRenderer implements BlockEntityRenderer<PokemonEggBlockEntity> {
    public PokemonEggBlockEntityRenderer(BlockEntityRendererProvider.Context context) {

    }

    @Override
    public void render(@Nonnull PokemonEggBlockEntity eggBlockEntity, float partialTick, @Nonnull PoseStack poseStack, @Nonnull MultiBufferSource buffer, int combinedLightIn, int combinedOverlayIn) {

        // getValue throws IllegalArgumentException if the block state has no LIT property, so this
        // renderer only suits blocks that have one.
        if(eggBlockEntity.getBlockState().getValue(BlockStateProperties.LIT)) {
            poseStack.pushPose();

            // Slightly enlarged, red-tinted copy of the block drawn over the original
            TintedItemRenderTypeBuffer redBuffer = new TintedItemRenderTypeBuffer(buffer, 102, 510);
            // The pose stack applies the translate first and then the scale, so x maps to
            // 1.02·(x−0.01). A face at 0 lands at −0.0102 and a face at 1 lands at 1.0098,
            // centring the shell in x and z. Y is only scaled, so the bottom stays at 0 and the
            // top rises to 1.02.
            poseStack.scale(1.02f, 1.02f, 1.02f);
            poseStack.translate(-0.01f, 0.00f, -0.01f);
            Minecraft.getInstance().getBlockRenderer().renderSingleBlock(eggBlockEntity.getBlockState(), poseStack, redBuffer, combinedLightIn, combinedOverlayIn, ModelData.EMPTY, null);

            // Popping undoes the scale and translate, so later renders in the frame are not
            // enlarged.
            poseStack.popPose();
        }
    }
}
