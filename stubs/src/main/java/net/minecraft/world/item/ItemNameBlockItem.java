// Stand-in for Minecraft (not served here): a block item named as an item.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class ItemNameBlockItem extends BlockItem {
    public ItemNameBlockItem(Block block, Properties properties) { super(block, properties); }

    @Override
    public String getDescriptionId() { return super.getDescriptionId().replaceFirst("^block\\.", "item."); }
}
