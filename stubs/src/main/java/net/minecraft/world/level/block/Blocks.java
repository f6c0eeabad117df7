// Stand-in for Minecraft (not served here): the vanilla blocks that the mod and the host's data use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Registers only seven blocks, and the barrel is a ChestBlock here, while Minecraft gives it its
 * own BarrelBlock class.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().replaceable()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(BlockBehaviour.Properties.of()));
    public static final Block WARPED_NYLIUM = register("warped_nylium", new Block(BlockBehaviour.Properties.of()));
    public static final Block CRIMSON_NYLIUM = register("crimson_nylium", new Block(BlockBehaviour.Properties.of()));
    public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of(), () -> BlockEntityType.CHEST));
    public static final Block BARREL = register("barrel", new ChestBlock(BlockBehaviour.Properties.of(), () -> BlockEntityType.BARREL));

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
