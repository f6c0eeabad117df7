// Stand-in for Minecraft (not served here): a kind of entity; the vanilla ones that the mod's tags name.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft's, these types carry no factory, category or size, so they cannot create
 * entities.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Entity> COW = register("cow");
    public static final EntityType<Entity> CHICKEN = register("chicken");
    public static final EntityType<Entity> PIG = register("pig");
    public static final EntityType<Entity> RABBIT = register("rabbit");
    public static final EntityType<Entity> SHEEP = register("sheep");
    public static final EntityType<Entity> SQUID = register("squid");
    public static final EntityType<Entity> GLOW_SQUID = register("glow_squid");
    public static final EntityType<Entity> HORSE = register("horse");
    public static final EntityType<Entity> DONKEY = register("donkey");

    private static EntityType<Entity> register(String name) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), new EntityType<>());
    }
}
