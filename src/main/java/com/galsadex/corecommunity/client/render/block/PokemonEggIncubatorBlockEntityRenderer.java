/*
 * Draws what an incubator holds. If its item slot contains an egg item, that item's block is drawn
 * one pixel up, with LEVEL taken from the stack's EGG_LEVEL component (default 1). A red-tinted
 * enlarged copy follows while the incubator is lit. Then any ball in the ball slot is drawn as a
 * ground item above the block, placed and turned by the incubator's horizontal facing. Each part
 * sits inside its own push/pop pair, so no transform leaks into the next.
 */
package com.galsadex.corecommunity.client.render.block;

import com.galsadex.corecommunity.common.block.PokemonEggBlock;
import com.galsadex.corecommunity.common.block.entity.PokemonEggIncubatorBlockEntity;
import com.galsadex.corecommunity.common.item.PokemonEggItem;
import com.galsadex.corecommunity.registry.PokemonDataComponents;
import com.galsadex.corecommunity.util.TintedItemRenderTypeBuffer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.client.model.data.ModelData;

public class PokemonEggIncubatorBlockEntityRenderer implements BlockEntityRenderer<PokemonEggIncubatorBlockEntity> {
    public PokemonEggIncubatorBlockEntityRenderer(BlockEntityRendererProvider.Context context) {

    }

    @Override
    public void render(@Nonnull PokemonEggIncubatorBlockEntity incubatorBlockEntity, float partialTick, @Nonnull PoseStack poseStack, @Nonnull MultiBufferSource buffer, int combinedLightIn, int combinedOverlayIn) {

        ItemStack stack = incubatorBlockEntity.itemHandler.getStackInSlot(0);
        // Non-egg items in the slot are skipped and draw nothing.
        if(!stack.isEmpty()&& stack.getItem() instanceof PokemonEggItem item) {
            poseStack.pushPose();
            // 0.0625 is 1/16 of a block, so the egg sits one pixel above the floor.
            poseStack.translate(0.0f, .0625f, 0.0f);
            // setValue throws IllegalArgumentException if the stored level is not an allowed LEVEL
            // value.
            BlockState eggBlock = item.getBlock().defaultBlockState().setValue(PokemonEggBlock.LEVEL, stack.getOrDefault(PokemonDataComponents.EGG_LEVEL, 1));
            Minecraft.getInstance().getBlockRenderer().renderSingleBlock(eggBlock, poseStack, buffer, combinedLightIn, combinedOverlayIn, ModelData.EMPTY, null);

            if(incubatorBlockEntity.getBlockState().getValue(BlockStateProperties.LIT)) {
                // The overlay keeps the one-pixel lift, and the same 1.02 scale with a −0.01 shift
                // maps 0..1 to −0.0102..1.0098 in x and z.
                poseStack.pushPose();
                // Red-tinted overlay of the egg while the incubator is lit
                TintedItemRenderTypeBuffer redBuffer = new TintedItemRenderTypeBuffer(buffer, 102, 510);
                poseStack.scale(1.02f, 1.02f, 1.02f);
                poseStack.translate(-0.01f, 0.00f, -0.01f);
                Minecraft.getInstance().getBlockRenderer().renderSingleBlock(eggBlock, poseStack, redBuffer, combinedLightIn, combinedOverlayIn, ModelData.EMPTY, null);
                poseStack.popPose();
            }

            poseStack.popPose();
        }

        ItemStack ball = incubatorBlockEntity.ballHandler.getStackInSlot(0);
        if(!ball.isEmpty()) {
            poseStack.pushPose();
            // Each case puts the ball at y = 1.125, two pixels above the block top, shifted 0.02
            // off centre in x and z. It then yaws the ball 0, 180, 90 or −90 degrees for north,
            // south, west or east. The default branch leaves the ball at the block origin,
            // unrotated.
            switch (incubatorBlockEntity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING)) {
                case NORTH -> {
                    poseStack.translate(.52f, 1.125f, .52f);
                    poseStack.mulPose(Axis.YP.rotationDegrees(0F));
                }
                case SOUTH -> {
                    poseStack.translate(.48f, 1.125f, .48f);
                    poseStack.mulPose(Axis.YP.rotationDegrees(180F));
                }
                case WEST -> {
                    poseStack.translate(.52f, 1.125f, .48f);
                    poseStack.mulPose(Axis.YP.rotationDegrees(90F));
                }
                case EAST -> {
                    poseStack.translate(.48f, 1.125f, .52f);
                    poseStack.mulPose(Axis.YP.rotationDegrees(-90F));
                }
                default -> {
                }
            }

            // GROUND display context gives the ball its dropped-item size and pose, drawn with the
            // block's light and overlay.
            Minecraft.getInstance().getItemRenderer().renderStatic(ball, ItemDisplayContext.GROUND, combinedLightIn, combinedOverlayIn, poseStack, buffer, null, 0);
            poseStack.popPose();
        }
    }
}
