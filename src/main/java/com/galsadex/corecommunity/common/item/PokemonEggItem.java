/*
 * Item form of a Pokemon egg. It carries the species, nature, IVs, egg moves, ability, features,
 * shiny modifier and remaining hatch time as data components. While a server player holds it in
 * their inventory, inventoryTick lowers EGG_TIME by one each tick. At zero or below, it builds
 * PokemonProperties from the components and hatches through HATCH_EGG_PRE, spawning the Pokemon at
 * the player's position. It then rolls for shiny, posts HATCH_EGG_POST and consumes one egg.
 * getName and appendHoverText read the same components to label the egg with its species and
 * quality markers, and to list time left, nature, ability, form and IVs.
 */
package com.galsadex.corecommunity.common.item;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Species;
import com.galsadex.corecommunity.registry.PokemonDataComponents;
import com.galsadex.corecommunity.util.MonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class PokemonEggItem extends ItemNameBlockItem {
    public PokemonEggItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, level, entity, slotId, isSelected);
        // Only server-side ticks for server players count down, so the client copy of the
        // component does not drift from the server copy.
        if (level instanceof ServerLevel serverLevel) {
            if (entity instanceof ServerPlayer serverPlayer) {
                // Eggs without both EGG_TIME and a non-null SPECIES never count down or hatch.
                if (stack.has(PokemonDataComponents.EGG_TIME) && stack.has(PokemonDataComponents.SPECIES)
                        && stack.get(PokemonDataComponents.SPECIES) != null) {
                    // The new count is stored before the hatch check. If the spawn below fails,
                    // the count stays at or below zero and keeps falling, so the hatch is retried
                    // every tick until a spawn succeeds.
                    int time = stack.getOrDefault(PokemonDataComponents.EGG_TIME, 2) - 1;
                    stack.set(PokemonDataComponents.EGG_TIME, time);

                    if (time <= 0) {
                        PokemonProperties properties = MonUtil.getProperties(
                                stack.get(PokemonDataComponents.SPECIES),
                                5,
                                stack.get(PokemonDataComponents.NATURE),
                                stack.get(PokemonDataComponents.EGG_MOVES),
                                stack.get(PokemonDataComponents.IVS),
                                stack.getOrDefault(PokemonDataComponents.FEATURES, new ArrayList<>()),
                                MonUtil.scaleModifier(serverLevel, stack.get(PokemonDataComponents.SPECIES))
                        );
                        properties.setAbility(stack.get(PokemonDataComponents.ABILITY));

                        CobblemonEvents.HATCH_EGG_PRE.post(new HatchEggEvent.Pre[]{
                                new HatchEggEvent.Pre(properties, serverPlayer)
                        }, pre -> {
                            // The hatchling spawns at the holder's block position. Unlike the
                            // incubator, it never goes straight into a party.
                            PokemonEntity spawnedPokemon = MonUtil.spawnPokemon(serverLevel, entity.blockPosition(), properties);

                            // The stack-empty check stops a stack that another tick already
                            // emptied from hatching and shrinking again.
                            if (spawnedPokemon != null && !stack.isEmpty()) {
                                if (!spawnedPokemon.getPokemon().getShiny()) {
                                    // The base rate is divided by SHINY_MODIFIER before listeners
                                    // adjust it. Example: rate 8192 with modifier 4 gives 2048, so
                                    // the roll succeeds when a random float falls below 1/2048.
                                    CobblemonEvents.SHINY_CHANCE_CALCULATION.post(new ShinyChanceCalculationEvent[]{
                                            new ShinyChanceCalculationEvent(
                                                    Cobblemon.config.getShinyRate() / stack.getOrDefault(PokemonDataComponents.SHINY_MODIFIER, 1),
                                                    spawnedPokemon.getPokemon()
                                            )
                                    }, event -> {
                                        spawnedPokemon.getPokemon().setShiny(level.random.nextFloat() < 1 / event.calculate(serverPlayer));
                                        return Unit.INSTANCE;
                                    });
                                }

                                CobblemonEvents.HATCH_EGG_POST.post(new HatchEggEvent.Post[]{
                                        new HatchEggEvent.Post(serverPlayer, spawnedPokemon.getPokemon())
                                }, post -> null);

                                stack.shrink(1);
                                // The sound plays at the entity, with a pitch between about 0.8
                                // and 1.2.
                                entity.playSound(SoundEvents.SNIFFER_EGG_CRACK, 1.0F,
                                        (serverLevel.random.nextFloat() - serverLevel.random.nextFloat()) * 0.2F + 1.0F);
                            }

                            return Unit.INSTANCE;
                        });
                    }
                }
            }
        }
    }

    /**
     * The item is only re-equipped when the item type changes. Rewriting EGG_TIME every tick
     * therefore does not replay the held-item animation.
     */
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return !oldStack.is(newStack.getItem());
    }

    @Nullable
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        // Lets the egg be worn in the head slot.
        return EquipmentSlot.HEAD;
    }

    /**
     * The species display name plus " Egg" is used when SPECIES resolves. Otherwise the item's
     * translated name is used, and quality markers are then appended.
     */
    public Component getName(ItemStack stack) {
        ResourceLocation speciesId = stack.get(PokemonDataComponents.SPECIES);
        MutableComponent name;

        if (speciesId != null) {
            Species species = PokemonSpecies.getByIdentifier(speciesId);
            if (species != null) {
                name = Component.literal(species.getName() + " Egg").withStyle(ChatFormatting.WHITE);
            } else {
                name = Component.translatable(this.getDescriptionId()).copy();
            }
        } else {
            name = Component.translatable(this.getDescriptionId()).copy();
        }

        // Any modifier above 1 adds a gold star, matching the raised shiny odds used at hatch
        // time.
        int shinyMod = stack.getOrDefault(PokemonDataComponents.SHINY_MODIFIER, 1);
        if (shinyMod > 1) {
            name.append(Component.literal(" ★").withStyle(ChatFormatting.GOLD));
        }

        Map<String, Integer> ivs = stack.get(PokemonDataComponents.IVS);
        if (ivs != null && !ivs.isEmpty()) {
            // All IVs at 31 earn the cyan marker. Otherwise, any IV at 0 earns the red warning.
            // Example: five 31s and one 0 shows the warning, while six 31s shows only the
            // triangle.
            boolean perfect = ivs.values().stream().allMatch(iv -> iv == 31);
            boolean hasZero = ivs.values().stream().anyMatch(iv -> iv == 0);

            if (perfect) {
                name.append(Component.literal(" ▲").withStyle(ChatFormatting.AQUA));
            } else if (hasZero) {
                name.append(Component.literal(" ⚠").withStyle(ChatFormatting.RED));
            }
        }

        return name;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);

        // Eggs with no species, or an unknown one, get no extra tooltip lines.
        if (stack.get(PokemonDataComponents.SPECIES) == null) {
            return;
        }
        Species species = PokemonSpecies.getByIdentifier(stack.get(PokemonDataComponents.SPECIES));
        if (species == null) return;

        int ticks = stack.getOrDefault(PokemonDataComponents.EGG_TIME, 0);
        // EGG_TIME is shown as game ticks at 20 per second. Example: 3725 ticks is 186 seconds,
        // shown as "3m 6s".
        int totalSeconds = ticks / 20;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;

        tooltipComponents.add(Component.literal("Time Remaining: " + minutes + "m " + seconds + "s").withStyle(ChatFormatting.WHITE));
        tooltipComponents.add(Component.literal(""));

        String nature = stack.get(PokemonDataComponents.NATURE);
        if (nature != null) {
            tooltipComponents.add(
                    Component.literal("Nature: ").withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(capitalize(nature)).withStyle(ChatFormatting.YELLOW))
            );
        }

        List<String> features = stack.get(PokemonDataComponents.FEATURES);
        // Only the first feature string is shown, and it is shown as the form.
        String form = features != null && !features.isEmpty() ? features.get(0) : null;

        String ability = stack.get(PokemonDataComponents.ABILITY);
        if (ability != null) {
            tooltipComponents.add(
                    Component.literal("Ability: ").withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(capitalize(ability)).withStyle(ChatFormatting.YELLOW))
            );
        }

        if (form != null && !form.isEmpty()) {
            tooltipComponents.add(
                    Component.literal("Form: ").withStyle(ChatFormatting.GRAY)
                            .append(Component.literal(capitalize(form)).withStyle(ChatFormatting.YELLOW))
            );
        }

        tooltipComponents.add(Component.literal(""));

        Map<String, Integer> ivs = stack.get(PokemonDataComponents.IVS);
        // Each stat is read under the key shown. A missing stat is displayed as 0.
        if (ivs != null && !ivs.isEmpty()) {
            addIVLine(tooltipComponents, "HP: ", ivs.getOrDefault("hp", 0), ChatFormatting.GREEN);
            addIVLine(tooltipComponents, "Attack: ", ivs.getOrDefault("attack", 0), ChatFormatting.RED);
            addIVLine(tooltipComponents, "Defense: ", ivs.getOrDefault("defence", 0), ChatFormatting.YELLOW);
            addIVLine(tooltipComponents, "Sp. Attack: ", ivs.getOrDefault("special_attack", 0), ChatFormatting.LIGHT_PURPLE);
            addIVLine(tooltipComponents, "Sp. Defense: ", ivs.getOrDefault("special_defence", 0), ChatFormatting.AQUA);
            addIVLine(tooltipComponents, "Speed: ", ivs.getOrDefault("speed", 0), ChatFormatting.AQUA);
        }
    }

    private void addIVLine(List<Component> tooltip, String label, int value, ChatFormatting color) {
        tooltip.add(
                Component.literal(label).withStyle(color)
                        .append(Component.literal(String.valueOf(value)).withStyle(ChatFormatting.WHITE))
        );
    }

    private String capitalize(String s) {
        // The first character is upper-cased and the rest lower-cased, so "ADAMANT" becomes
        // "Adamant". Null or empty input is returned as is.
        if (s == null || s.isEmpty()) return s;
        return Character.toUpperCase(s.charAt(0)) + s.substring(1).toLowerCase();
    }
}
