/*
 * Declares the data component types an egg item carries, from species and moves to timing and
 * shiny data, each with its codec. The egg block entity's collected components match a picked egg
 * item's, and placement reads EGG_LEVEL back, so these types form the shared format between the
 * item and the block.
 */
package com.galsadex.corecommunity.registry;

import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.moves.Moves;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The egg data carried by egg items. Every type is persistent, so it is saved with the stack.
 */
public class PokemonDataComponents {
    /**
     * Registered under the hatrixedits namespace, so each id reads like hatrixedits:egg_time.
     */
    public static final DeferredRegister.DataComponents DATA_COMPONENTS = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "hatrixedits");

    /**
     * Species id such as cobblemon:charmander; an egg item without it does not hatch and keeps its
     * time.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ResourceLocation>> SPECIES =
            DATA_COMPONENTS.registerComponentType("species", builder -> builder.persistent(ResourceLocation.CODEC));
    // Moves are saved by name.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<MoveTemplate>>> EGG_MOVES =
            DATA_COMPONENTS.registerComponentType("egg_moves", builder -> builder.persistent(Codec.STRING.xmap(Moves.INSTANCE::getByNameOrDummy, MoveTemplate::getName).listOf()));
    /**
     * Stat name to value, with keys such as hp, attack, defence and special_defence, which the
     * tooltip shows as HP, Defense and Sp. Defense.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Map<String, Integer>>> IVS =
            DATA_COMPONENTS.registerComponentType("ivs", builder -> builder.persistent(Codec.unboundedMap(Codec.STRING, Codec.INT)));
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> NATURE =
            DATA_COMPONENTS.registerComponentType("nature", builder -> builder.persistent(Codec.STRING));
    /**
     * Remaining hatch time in ticks; 7350 shows as 6m 7s, since 7350 / 20 = 367 s.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> EGG_TIME =
            DATA_COMPONENTS.registerComponentType("egg_time", builder -> builder.persistent(Codec.INT));
    /**
     * Read as the egg block's LEVEL on placement, so only 1 to 5 can be placed.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> EGG_LEVEL =
            DATA_COMPONENTS.registerComponentType("egg_level", builder -> builder.persistent(Codec.INT));
    /**
     * An egg block entity loaded from an empty tag falls back to 1.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> SHINY_MODIFIER =
            DATA_COMPONENTS.registerComponentType("shiny_modifier", builder -> builder.persistent(Codec.INT));
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<String>>> FEATURES =
            DATA_COMPONENTS.registerComponentType("features", builder -> builder.persistent(Codec.STRING.listOf()));
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> ABILITY =
            DATA_COMPONENTS.registerComponentType("ability", builder -> builder.persistent(Codec.STRING));

    /**
     * Must run during mod construction, as GalsadexEdits does, before the registry events fire.
     */
    public static void register(IEventBus eventBus) {
        DATA_COMPONENTS.register(eventBus);
    }
}
