// Stand-in for Minecraft (not served here): the vanilla items that the mod and the host's data use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;

/**
 * Only eight items are registered here; Minecraft registers every vanilla item.
 */
public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STONE = block(Blocks.STONE);
    public static final Item CHEST = block(Blocks.CHEST);
    public static final Item BARREL = block(Blocks.BARREL);
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item EGG = register("egg", new Item(new Item.Properties().stacksTo(16)));
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    public static final Item BREAD = register("bread", new Item(new Item.Properties()));

    private static Item block(Block block) { return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties())); }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
