package com.galsadex.corecommunity;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Subscribing on the mod bus for this mod id is what lets onLoad receive config events and fill
 * the cached fields.
 */
@EventBusSubscriber(modid = "hatrixedits", bus = EventBusSubscriber.Bus.MOD)
public class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * The lower bound of 40 keeps the cooldown from becoming tiny. Values outside 40 to
     * Integer.MAX_VALUE are not valid for this entry.
     */
    private static final ModConfigSpec.IntValue BREEDING_COOLDOWN = BUILDER.comment("The number of ticks between breeding/egg laying attempts in a pasture. This value is divided by the number of rbeedable pokemon pairs in the pasture. The value is affected by the pasture_block_update_ticks Cobblemon config.")
            .defineInRange("breedingCooldown", 12000, 40, Integer.MAX_VALUE);

    private static final ModConfigSpec.IntValue EGG_INCUBATION_TIME = BUILDER.comment("How long it takes for eggs to hatch. This value is multiplied by the egg level.")
            .defineInRange("eggIncubationTime", 6000, 1, Integer.MAX_VALUE);

    private static final ModConfigSpec.BooleanValue SHOW_DEX_COUNTER = BUILDER.comment("Shows the number of cobblemon in a players pokedex next to their name in chat")
            .translation("hatrixedits.config.show_dex_counter")
            .define("showDexCounterInChat", true);

    private static final ModConfigSpec.BooleanValue REPLACE_ANIMAL_SPAWN = BUILDER.comment("Replace vanilla animal spawns with cobblemon")
            .translation("hatrixedits.config.replace_animal_spawn")
            .define("replaceAnimalSpawn", true);

    private static final ModConfigSpec.BooleanValue SPECIAL_SPAWN_NOTIFICATION = BUILDER.comment("Notify player in chat when a special cobblemon spawns.")
            .translation("hatrixedits.config.spawn_notifications")
            .define("spawnNotifications", true);

    /**
     * Zero is inside the allowed range, so the boost may be set to 0.
     */
    private static final ModConfigSpec.IntValue SHINY_CHARM_BOOST = BUILDER.comment("The multiplier the shiny charm adds to your chances. EXAMPLE 1/8192.0 with a 10X boost is 1/819.2 with the charm.")
            .translation("hatrixedits.config.shiny_boost")
            .defineInRange("shinyCharmBoost", 5, 0, Integer.MAX_VALUE);

    /**
     * Any entry defined after this build call would not be part of SPEC.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * These fields are boxed and start as null, so unboxing one before onLoad runs throws a
     * NullPointerException.
     */
    public static Boolean replaceAnimalSpawn;
    public static Integer shinyCharmBoost;
    public static Boolean showDexCounterInChat;
    public static Boolean spawnNotifications;

    public static Integer breedingCooldown;
    public static Integer eggIncubationTime;


    /**
     * ModConfigEvent covers both loading and reloading, so the cached fields are refreshed
     * whenever the config changes. The handler does not check which config fired the event.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        replaceAnimalSpawn = REPLACE_ANIMAL_SPAWN.get();
        shinyCharmBoost = SHINY_CHARM_BOOST.get();
        showDexCounterInChat = SHOW_DEX_COUNTER.get();
        spawnNotifications = SPECIAL_SPAWN_NOTIFICATION.get();
        breedingCooldown = BREEDING_COOLDOWN.get();
        eggIncubationTime = EGG_INCUBATION_TIME.get();
    }
}
