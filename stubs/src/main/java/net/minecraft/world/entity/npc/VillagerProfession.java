// Stand-in for Minecraft (not served here): a villager's job.
package net.minecraft.world.entity.npc;

public record VillagerProfession(String name) {
    public static final VillagerProfession FARMER = new VillagerProfession("farmer");
}
