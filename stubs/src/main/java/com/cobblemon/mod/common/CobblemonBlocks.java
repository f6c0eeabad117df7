// Stand-in for Cobblemon (not served here): the Cobblemon blocks that the host uses.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.block.PastureBlock;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class CobblemonBlocks {
    public static final Block PASTURE = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("cobblemon", "pasture"), new PastureBlock(BlockBehaviour.Properties.of()));
}
