// Stand-in for Minecraft (not served here): a block with values for its properties.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public record BlockState(Block getBlock, Map<Property<?>, Comparable<?>> getValues) {
    public boolean is(Block other) { return getBlock == other; }
    public boolean is(Holder<Block> holder) { return getBlock == holder.value(); }
    public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.isTagged(tag, getBlock); }
    public boolean isAir() { return getBlock == Blocks.AIR; }
    public boolean canBeReplaced() { return getBlock.properties().replaceable; }
    /**
     * Just the opposite of canBeReplaced here; Minecraft works it out from the block's shape.
     */
    public boolean isSolid() { return !canBeReplaced(); }
    public boolean hasProperty(Property<?> property) { return getValues.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!getValues.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + getBlock);
        return (T) getValues.get(property);
    }

    /**
     * Builds a new record each time, so equal states are different objects; Minecraft returns one
     * shared instance per value combination.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!getValues.containsKey(property) || !property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + getBlock);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(getValues);
        changed.put(property, value);
        return new BlockState(getBlock, changed);
    }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hitResult) {
        return getBlock.useItemOn(stack, this, level, hitResult.getBlockPos(), player, hand, hitResult);
    }

    @Override public String toString() { return getBlock + getValues.toString(); }
}
