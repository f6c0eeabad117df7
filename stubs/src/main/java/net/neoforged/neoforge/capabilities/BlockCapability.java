// Stand-in for NeoForge (not served here): a capability that blocks offer, found through providers registered per block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class BlockCapability<T, C> {
    private final Map<BlockEntityType<?>, BiFunction<BlockEntity, C, T>> providers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <BE extends BlockEntity> void registerBlockEntity(BlockEntityType<BE> type, BiFunction<? super BE, C, T> provider) {
        providers.put(type, (BiFunction<BlockEntity, C, T>) provider);
    }

    /**
     * Ignores level, pos and state; NeoForge also consults per-block providers, not just block
     * entity ones.
     */
    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        BiFunction<BlockEntity, C, T> provider = blockEntity == null ? null : providers.get(blockEntity.getType());
        return provider == null ? null : provider.apply(blockEntity, context);
    }
}
