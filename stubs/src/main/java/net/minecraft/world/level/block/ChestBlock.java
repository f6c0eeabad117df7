// Stand-in for Minecraft (not served here): a chest or barrel, a block with a 27-slot container.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlock extends Block implements EntityBlock {
    private final Supplier<BlockEntityType<?>> type;

    public ChestBlock(Properties properties, Supplier<BlockEntityType<?>> type) {
        super(properties);
        this.type = type;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new BaseContainerBlockEntity(type.get(), pos, state); }
}
