// Stand-in for Minecraft (not served here): the packet that sends a block entity's update tag to clients.
package net.minecraft.network.protocol.game;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientboundBlockEntityDataPacket {
    private final BlockPos pos;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) {
        this.pos = pos;
        this.tag = tag;
    }

    public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
        return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos(),
                blockEntity.getUpdateTag(blockEntity.getLevel() != null ? blockEntity.getLevel().registryAccess() : RegistryAccess.EMPTY));
    }

    public BlockPos getPos() { return pos; }
    public CompoundTag getTag() { return tag; }
}
