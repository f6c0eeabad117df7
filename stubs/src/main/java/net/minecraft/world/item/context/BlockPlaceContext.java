// Stand-in for Minecraft (not served here): a player placing a block item against a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Player player;
    private final ItemStack stack;
    private final BlockHitResult hitResult;

    /**
     * The hand argument is not kept, unlike Minecraft, which stores it and returns it from
     * getHand.
     */
    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        this.player = player;
        this.stack = stack;
        this.hitResult = hitResult;
    }

    public Level getLevel() { return player.level(); }
    public Player getPlayer() { return player; }
    public ItemStack getItemInHand() { return stack; }
    public Direction getHorizontalDirection() { return Direction.fromYRot(player.getYRot()); }

    public BlockPos getClickedPos() {
        BlockPos clicked = hitResult.getBlockPos();
        return getLevel().getBlockState(clicked).canBeReplaced() ? clicked : clicked.relative(hitResult.getDirection());
    }
}
