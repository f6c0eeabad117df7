// Stand-in for Minecraft (not served here): a value item models read.
package net.minecraft.client.renderer.item;

public interface ClampedItemPropertyFunction {
    float unclampedCall(net.minecraft.world.item.ItemStack stack, net.minecraft.client.multiplayer.ClientLevel level, net.minecraft.world.entity.LivingEntity entity, int seed);
}
