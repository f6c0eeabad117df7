// Stand-in for NeoForge (not served here): the item handler capability, offered by vanilla containers as NeoForge does.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

public class Capabilities {
    public static final class ItemHandler {
        public static final BlockCapability<IItemHandler, Direction> BLOCK = new BlockCapability<>();

        static {
            BLOCK.registerBlockEntity(BlockEntityType.CHEST, (chest, side) -> new InvWrapper(chest));
            BLOCK.registerBlockEntity(BlockEntityType.BARREL, (barrel, side) -> new InvWrapper(barrel));
        }
    }
}
