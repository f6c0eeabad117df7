// Stand-in for Minecraft (not served here): the server's world, which ticks block entities with tickers and players.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() {
        super(false);
    }

    public Iterable<Entity> getAllEntities() { return entities; }
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(); }

    /**
     * Only block entity tickers, player inventory ticks and the post tick event run here, while
     * Minecraft's level tick also moves entities, time, weather and chunks.
     */
    public void tick() {
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            if (blockEntities.get(blockEntity.getBlockPos()) == blockEntity && state.getBlock() instanceof EntityBlock block) {
                tick(block.getTicker(this, state, blockEntity.getType()), blockEntity);
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (entity instanceof Player player) player.getInventory().tick();
        }
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(BlockEntityTicker<T> ticker, BlockEntity blockEntity) {
        if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), (T) blockEntity);
    }
}
