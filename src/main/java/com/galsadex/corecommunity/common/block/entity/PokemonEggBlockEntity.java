/*
 * Stores and incubates one Pokémon egg placed as a block. setParents derives the child's data from
 * two parents: species, egg moves, IVs, nature, ability, flag features, shiny modifier, egg level
 * and incubation time. The server tick counts eggTime down. At zero, with a species set, it posts
 * Cobblemon's hatch events, spawns the Pokémon above the block, rolls for shiny and removes the
 * block. The same fields are saved to NBT, sent to clients through the update tag and packet, and
 * copied to and from item data components, so all three paths must stay in step when a field is
 * added.
 */
package com.galsadex.corecommunity.common.block.entity;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.moves.Moves;
import com.cobblemon.mod.common.api.pokemon.Natures;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.feature.FlagSpeciesFeature;
import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.tags.CobblemonItemTags;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Nature;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.galsadex.corecommunity.Config;
import com.galsadex.corecommunity.common.block.PokemonEggBlock;
import com.galsadex.corecommunity.registry.PokemonDataComponents;
import com.galsadex.corecommunity.registry.galsadexRegistrator;
import com.galsadex.corecommunity.util.MonUtil;
import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.common.util.FakePlayerFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Block entity whose public fields make up the egg's state; the static tick methods are given the
 * instance by the block's ticker.
 */
public class PokemonEggBlockEntity extends BlockEntity {
    public Species species;
    /**
     * Ticks left before the hatch check. At -1 the count is already past zero, so only the null
     * species check in tick keeps an egg with no data from hatching.
     */
    public int eggTime = -1;
    /**
     * Ranges from 1 to 5, derived from catch rate in setParents. It scales the incubation time and
     * is mirrored into the block state LEVEL property.
     */
    public Integer eggLevel = 1;
    /**
     * At most four moves, chosen in setParents from moves both a parent knows and the child can
     * learn.
     */
    public List<MoveTemplate> eggMoves;
    public List<String> features;
    /**
     * Keyed by the path of each stat's identifier, which is the same key saveAdditional writes and
     * MonUtil.getProperties receives.
     */
    public Map<String, Integer> ivs;
    /**
     * Nature as the path of its name, not a Nature object, so it serializes as a plain string.
     */
    public String nature;
    public String ability;
    /**
     * Divides Cobblemon's configured shiny rate at hatch time; setParents sets it to either 1 or
     * 6.
     */
    public int shinyModifier = 1; //higher value gives a higher chance to be shiny

    /**
     * Name-based UUID, so every hatch uses the same fake player identity.
     */
    public static final UUID EGG_UUID = UUID.nameUUIDFromBytes("shellby".getBytes(StandardCharsets.UTF_8));

    public PokemonEggBlockEntity(BlockPos pos, BlockState blockState) {
        super(galsadexRegistrator.POKEMON_EGG_BLOCK_ENTITY.get(), pos, blockState);
    }

    /**
     * Runs on both sides, so the decrement happens everywhere, but hatching is gated to
     * ServerLevel. A lit block counts down twice as fast: 600 ticks left takes 300 ticks when LIT.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, PokemonEggBlockEntity eggBlockEntity) {
        eggBlockEntity.eggTime -= state.getValue(BlockStateProperties.LIT) ? 2 : 1;

        if (eggBlockEntity.species != null && eggBlockEntity.eggTime <= 0 && level instanceof ServerLevel serverLevel) {
            // Reset before the hatch attempt, so a failed spawn leaves the block in place and the
            // next attempt comes 6000 ticks later (3000 if lit), not on every tick.
            eggBlockEntity.eggTime = 6000;

            // The fake player is the player passed to both hatch events and to the shiny chance
            // calculation.
            FakePlayer fakePlayer = FakePlayerFactory.get(serverLevel, new GameProfile(EGG_UUID, "egg_incubator"));
            // The hatchling is always built at level 5; eggLevel only affects incubation time and
            // the block state.
            PokemonProperties properties = MonUtil.getProperties(
                    eggBlockEntity.species.getResourceIdentifier(),
                    5,
                    eggBlockEntity.nature,
                    eggBlockEntity.eggMoves,
                    eggBlockEntity.ivs,
                    eggBlockEntity.features,
                    MonUtil.scaleModifier(serverLevel, eggBlockEntity.species.getResourceIdentifier())
            );
            // Ability is applied to the properties after they are built, since getProperties is
            // not given it.
            properties.setAbility(eggBlockEntity.ability);
            // Spawning, the shiny roll, the post event and block removal all run inside the
            // pre-hatch event's callback.
            CobblemonEvents.HATCH_EGG_PRE.post(new HatchEggEvent.Pre[]{new HatchEggEvent.Pre(properties, fakePlayer)}, pre -> {
                PokemonEntity spawnedPokemon = MonUtil.spawnPokemon(serverLevel, pos.above(), properties);

                if (spawnedPokemon != null) {
                    // Only rolls when the spawned Pokémon is not already shiny, so an earlier
                    // shiny result is never turned off.
                    if (!spawnedPokemon.getPokemon().getShiny()) {
                        // The base chance is the configured rate divided by shinyModifier. For
                        // example, a rate of 8192 with modifier 6 gives about 1365, and listeners
                        // may still alter it through calculate.
                        CobblemonEvents.SHINY_CHANCE_CALCULATION.post(
                                new ShinyChanceCalculationEvent[]{new ShinyChanceCalculationEvent(
                                        Cobblemon.config.getShinyRate() / eggBlockEntity.shinyModifier,
                                        spawnedPokemon.getPokemon()
                                )},
                                e -> {
                                    // nextFloat is in [0, 1), so a calculated chance of 1365 makes
                                    // shiny when the draw is below about 0.00073.
                                    spawnedPokemon.getPokemon().setShiny(level.random.nextFloat() < (1.0F / e.calculate(fakePlayer)));
                                    return Unit.INSTANCE;
                                }
                        );
                    }
                    // Posted after the shiny roll, so post-hatch listeners see the final shiny
                    // state.
                    CobblemonEvents.HATCH_EGG_POST.post(new HatchEggEvent.Post[]{new HatchEggEvent.Post(fakePlayer, spawnedPokemon.getPokemon())}, post -> Unit.INSTANCE);

                    // The false flag means the egg block drops no item when it hatches.
                    level.destroyBlock(pos, false);

                    // The difference of two floats lies in (-1, 1); scaled by 0.2 and offset by 1,
                    // it gives a pitch between 0.8 and 1.2.
                    level.playSound(null, pos, SoundEvents.SNIFFER_EGG_CRACK, SoundSource.BLOCKS, 1.0F, (level.random.nextFloat() - level.random.nextFloat()) * 0.2F + 1.0F);
                }

                return Unit.INSTANCE;
            });
        }
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, PokemonEggBlockEntity blockEntity) {
        if (state.getValue(BlockStateProperties.LIT)) {
        }
    }

    /**
     * Fills every egg field from the two parents. parent1 decides the species and, when female or
     * holding Everstone, the features. Does nothing when the block entity has no level yet.
     */
    public void setParents(Pokemon parent1, Pokemon parent2) {
        if (this.level == null) return;
        RandomSource rand = this.level.getRandom();

        // Handle species
        this.species = parent1.getSpecies().getResourceIdentifier().toString().equals("cobblemon:manaphy")
                ? PokemonSpecies.getByIdentifier(ResourceLocation.parse("cobblemon:phione"))
                : parent1.getSpecies();

        // After the Manaphy case above, walks the pre-evolution chain down to the first stage. For
        // example, a third-stage parent yields its first-stage species.
        while (this.species.getPreEvolution() != null) {
            this.species = this.species.getPreEvolution().getSpecies();
        }

        // Handle moves
        List<MoveTemplate> equippedMoves = new ArrayList<>();
        // Collects the moves both parents currently know. Duplicates are harmless because the list
        // is only used for contains checks.
        parent1.getMoveSet().forEach(move -> equippedMoves.add(move.getTemplate()));
        parent2.getMoveSet().forEach(move -> equippedMoves.add(move.getTemplate()));

        List<MoveTemplate> equippedEggMoves = new ArrayList<>();
        // An egg move of parent1's species counts only if some parent knows it now and the child
        // species can legally learn it.
        for (MoveTemplate eggMove : parent1.getSpecies().getMoves().getEggMoves()) {
            if (equippedMoves.contains(eggMove) && this.species.getMoves().getAllLegalMoves().contains(eggMove)) {
                equippedEggMoves.add(eggMove);
            }
        }
        // Same test for parent2's species, also skipping moves already taken from parent1's list.
        for (MoveTemplate eggMove : parent2.getSpecies().getMoves().getEggMoves()) {
            if (equippedMoves.contains(eggMove) && this.species.getMoves().getAllLegalMoves().contains(eggMove)
                    && !equippedEggMoves.contains(eggMove)) {
                equippedEggMoves.add(eggMove);
            }
        }

        // Shuffling before the trim makes the four kept moves a random pick rather than the first
        // found.
        Collections.shuffle(equippedEggMoves);

        // With six candidates, the sublist keeps shuffled positions 2 through 5.
        if (equippedEggMoves.size() > 4) {
            // Keep the last 4 moves in the list
            equippedEggMoves = equippedEggMoves.subList(equippedEggMoves.size() - 4, equippedEggMoves.size());
        }
        // The stored list may be a subList view backed by the shuffled list.
        this.eggMoves = equippedEggMoves;

        // Handle IVs
        Map<String, Integer> eggIvs = new HashMap<>();
        ItemStack parent1HeldItem = parent1.getHeldItem$common();
        ItemStack parent2HeldItem = parent2.getHeldItem$common();
        // Three stats are inherited normally and five when either parent holds a Destiny Knot.
        int inheritedStatCount = !parent1HeldItem.is(CobblemonItems.DESTINY_KNOT)
                && !parent2HeldItem.is(CobblemonItems.DESTINY_KNOT) ? 3 : 5;

        // Copied into a new list because Collections.shuffle reorders in place.
        List<Stat> keys = new ArrayList<>(Stats.Companion.getPERMANENT());
        Collections.shuffle(keys);

        for (Stat stat : keys) {
            // The first inheritedStatCount stats in shuffled order come from a parent; the rest
            // are skipped here and filled below.
            if (eggIvs.size() < inheritedStatCount) {
                eggIvs.put(stat.getIdentifier().getPath(),
                        getInheritedStat(rand, stat, parent1HeldItem, parent2HeldItem,
                                parent1.getIvs().get(stat), parent2.getIvs().get(stat)));
            }
        }

        // The stats not picked above get a random IV from 0 to 31.
        Stats.Companion.getPERMANENT().forEach(stat -> {
            // Only stats not already inherited get a random value, so inherited IVs are never
            // overwritten.
            if (!eggIvs.containsKey(stat.getIdentifier().getPath())) {
                eggIvs.put(stat.getIdentifier().getPath(), rand.nextInt(32));
            }
        });

        this.ivs = eggIvs;

        // Handle nature
        Nature natureClass;
        // If both parents hold an Everstone, a coin flip picks between them. If only one does,
        // that parent's nature passes. Otherwise the nature is random.
        if (parent1HeldItem.is(CobblemonItems.EVERSTONE)) {
            natureClass = parent2HeldItem.is(CobblemonItems.EVERSTONE) && rand.nextBoolean()
                    ? parent2.getNature()
                    : parent1.getNature();
        } else if (parent2HeldItem.is(CobblemonItems.EVERSTONE)) {
            natureClass = parent2.getNature();
        } else {
            natureClass = Natures.INSTANCE.getRandomNature();
        }

        this.nature = natureClass.getName().getPath();

        // Handle shiny modifier (compare original trainer names)
        if (parent1.getOriginalTrainerName() != null) {
            // Differing original trainer names give 6, as does a null name on parent2 when
            // parent1's is set. Matching names give 1. When parent1 has no name, the modifier
            // keeps its current value.
            this.shinyModifier = !parent1.getOriginalTrainerName().equals(parent2.getOriginalTrainerName()) ? 6 : 1;
        }

        // Handle ability
        this.ability = this.inheritAbility(rand, parent1, parent2, this.species);

        // Handle Link Cable
        boolean hasLinkCable = parent1HeldItem.is(CobblemonItems.LINK_CABLE)
                || parent2HeldItem.is(CobblemonItems.LINK_CABLE);
        // Link Cable only raises the modifier from 1 to 6. It does not stack with differing
        // trainers, which already gave 6.
        if (this.shinyModifier == 1 && hasLinkCable) {
            this.shinyModifier = 6;
        }

        // Handle features
        this.features = new ArrayList<>();
        // Only enabled flag features are copied, and only from parent1 when it holds an Everstone
        // or is female. Otherwise the list stays empty.
        if (parent1HeldItem.is(CobblemonItems.EVERSTONE)
                || parent1.getGender().equals(Gender.FEMALE)) {
            parent1.getFeatures().forEach(speciesFeature -> {
                if (speciesFeature instanceof FlagSpeciesFeature flagSpeciesFeature && flagSpeciesFeature.getEnabled()) {
                    this.features.add(speciesFeature.getName());
                }
            });
        }

        // Calculate egg level and time
        this.eggLevel = Mth.lerpInt(1.0F - this.species.getCatchRate() / 255.0F, 1, 5);

        // eggLevel is set on the line above by lerpInt, which floors 1 + (1 − catchRate/255)·4.
        // Catch rate 255 gives 1, catch rate 45 gives 4, and only catch rate 0 reaches 5.
        if (this.level != null) {
            // A random offset in [0, T) is added to T × eggLevel, where T is eggIncubationTime.
            // With T = 1000 and level 4, that gives 4000 to 4999 ticks.
            this.eggTime = this.level.random.nextInt(Config.eggIncubationTime) + (Config.eggIncubationTime * this.eggLevel);
            // Writes the level into the block state, which also sends the change to clients.
            this.level.setBlockAndUpdate(
                    this.getBlockPos(),
                    this.getBlockState().setValue(PokemonEggBlock.LEVEL, this.eggLevel)
            );
        }
    }

    /**
     * The mother is parent1 if female, otherwise parent2. The LOW priority entry of the child's
     * ability mapping is treated as the hidden ability, and only its first entry is compared.
     */
    private String inheritAbility(RandomSource rand, Pokemon parent1, Pokemon parent2, Species childSpecies) {
        Pokemon mother = parent1.getGender() == Gender.FEMALE ? parent1 : parent2;
        Map<Priority, List<PotentialAbility>> abilityPool = childSpecies.getAbilities().getMapping();
        boolean motherHasHidden = false;

        // Check mother's hidden ability (LOW priority slot)
        List<PotentialAbility> hiddenAbilities = abilityPool.get(Priority.LOW);
        if (hiddenAbilities != null && !hiddenAbilities.isEmpty()) {
            String hiddenName = hiddenAbilities.get(0).getTemplate().getName();
            motherHasHidden = mother.getAbility().getName().equals(hiddenName);
        }

        // If mother has hidden ability: 60% chance to pass it
        if (motherHasHidden && hiddenAbilities != null && !hiddenAbilities.isEmpty()) {
            // A mother with the hidden ability passes it on 60% of the time. On the other 40%, or
            // when she lacks it, a normal slot is chosen below.
            if (rand.nextFloat() < 0.6F) {
                return hiddenAbilities.get(0).getTemplate().getName();
            }
        }

        // Otherwise, a simplified inheritance from normal abilities
        List<PotentialAbility> normalAbilities = abilityPool.get(Priority.NORMAL);
        if (normalAbilities == null || normalAbilities.isEmpty()) {
            // With no normal abilities in the pool, the mother's own ability name is returned
            // unchanged.
            return mother.getAbility().getName(); // Fallback
        }

        // 80% chance to inherit mother's position, 20% random
        if (rand.nextFloat() < 0.8F) {
            // On the 80% branch, the child gets slot 0 when the mother's ability matches slot 0.
            // Otherwise it gets slot 1, or slot 0 when only one slot exists. A hidden-ability
            // mother that failed the 60% roll therefore lands on slot 1 when two slots exist.
            boolean motherIsFirstSlot = normalAbilities.size() > 0 &&
                    mother.getAbility().getName().equals(normalAbilities.get(0).getTemplate().getName());
            int slotIndex = motherIsFirstSlot ? 0 : Math.min(1, normalAbilities.size() - 1);
            return normalAbilities.get(slotIndex).getTemplate().getName();
        }

        // Random selection from available normal slots
        int randomSlot = rand.nextInt(normalAbilities.size());
        return normalAbilities.get(randomSlot).getTemplate().getName();
    }

    /**
     * Applies Power item rules to one stat. If both parents hold that stat's item, a coin flip
     * decides. If one does, that parent's IV is used. Otherwise either parent's value is taken
     * with equal odds.
     */
    private int getInheritedStat(RandomSource rand, Stat stat,
                                 ItemStack parent1HeldItem, ItemStack parent2HeldItem,
                                 int parent1StatValue, int parent2StatValue) {
        if (parent1HeldItem.is(statItems.get(stat))) {
            return parent2HeldItem.is(statItems.get(stat)) && rand.nextBoolean()
                    ? parent2StatValue
                    : parent1StatValue;
        } else if (parent2HeldItem.is(statItems.get(stat))) {
            return parent2StatValue;
        } else {
            return rand.nextBoolean() ? parent1StatValue : parent2StatValue;
        }
    }

    /**
     * Maps each permanent stat to the item tag of its Power item, built once as an anonymous
     * HashMap subclass.
     */
    private static Map<Stat, TagKey<Item>> statItems = new HashMap<>() {{
        put(Stats.SPEED, CobblemonItemTags.POWER_ANKLET);
        put(Stats.SPECIAL_DEFENCE, CobblemonItemTags.POWER_BAND);
        put(Stats.DEFENCE, CobblemonItemTags.POWER_BELT);
        put(Stats.ATTACK, CobblemonItemTags.POWER_BRACER);
        put(Stats.SPECIAL_ATTACK, CobblemonItemTags.POWER_LENS);
        put(Stats.HP, CobblemonItemTags.POWER_WEIGHT);
    }};

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // Null fields are left out of the tag, so loadPacketNBT's contains checks keep their
        // current values for those keys.
        super.saveAdditional(tag, registries);
        if (this.species != null) {
            tag.putString("species", this.species.getResourceIdentifier().toString());
        }
        if (this.eggMoves != null) {
            ListTag eggMoveTag = new ListTag();
            for (MoveTemplate moveTemplate : this.eggMoves) {
                eggMoveTag.add(StringTag.valueOf(moveTemplate.getName()));
            }
            tag.put("moves", eggMoveTag);
        }
        if (this.features != null) {
            ListTag featuresTag = new ListTag();
            for (String feature : this.features) {
                featuresTag.add(StringTag.valueOf(feature));
            }
            tag.put("features", featuresTag);
        }
        if (this.ivs != null) {
            ListTag ivTag = new ListTag();
            // Each IV is a compound with a stat key and an int value, which is the shape
            // loadPacketNBT reads back.
            ivs.forEach((stat, value) -> {
                CompoundTag statTag = new CompoundTag();
                statTag.putString("stat", stat);
                statTag.putInt("value", value);
                ivTag.add(statTag);
            });
            tag.put("ivs", ivTag);
        }
        if (this.nature != null) {
            tag.putString("nature", this.nature);
        }
        if (this.ability != null) {
            tag.putString("ability", this.ability);
        }
        // The counters are always written, even before setParents has run.
        tag.putInt("eggTime", this.eggTime);
        tag.putInt("eggLevel", this.eggLevel);
        tag.putInt("shinyModifier", this.shinyModifier);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Disk loading shares the same reader as client packets.
        loadPacketNBT(tag, registries);
    }

    /**
     * Reads fields from a tag written by saveAdditional. Move names are resolved with
     * getByNameOrDummy, and IV entries are cast to CompoundTag as they were written.
     */
    public void loadPacketNBT(CompoundTag tag, HolderLookup.Provider provider) {
        if (tag.contains("species")) {
            this.species = PokemonSpecies.INSTANCE.getByIdentifier(ResourceLocation.parse(tag.getString("species")));
        }
        if (tag.contains("moves")) {
            this.eggMoves = new ArrayList<>();
            // Entries of another type are left out of the list.
            ListTag movesList = tag.getList("moves", Tag.TAG_STRING);
            movesList.forEach(moveName -> this.eggMoves.add(Moves.INSTANCE.getByNameOrDummy(moveName.getAsString())));
        }
        if (tag.contains("features")) {
            this.features = new ArrayList<>();
            ListTag featuresList = tag.getList("features", Tag.TAG_STRING);
            featuresList.forEach(feature -> this.features.add(feature.getAsString()));
        }
        if (tag.contains("ivs")) {
            this.ivs = new HashMap<>();
            // Compound entries, matching the per-stat entries written by saveAdditional.
            ListTag ivList = tag.getList("ivs", Tag.TAG_COMPOUND);
            ivList.forEach(statTag -> this.ivs.put(((CompoundTag) statTag).getString("stat"), ((CompoundTag) statTag).getInt("value")));
        }
        // A missing eggTime becomes 0, so an egg with a species tries to hatch on its next server
        // tick.
        this.eggTime = tag.contains("eggTime") ? tag.getInt("eggTime") : 0;
        this.eggLevel = tag.contains("eggLevel") ? tag.getInt("eggLevel") : 1;
        this.shinyModifier = tag.contains("shinyModifier") ? tag.getInt("shinyModifier") : 1;
        // A missing nature gets a fresh random one on each load, so it is only stable once saved.
        this.nature = tag.contains("nature")
                ? tag.getString("nature")
                : Natures.INSTANCE.getRandomNature().getName().getPath();
        if (tag.contains("ability")) {
            this.ability = tag.getString("ability");
        }
    }

    @NotNull
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        // The full saved data goes to clients when the chunk is sent, not just metadata-free
        // fields.
        return saveWithoutMetadata(provider);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet is built from getUpdateTag, so block updates carry the same data as chunk
        // loads.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider provider) {
        super.onDataPacket(net, pkt, provider);
        // The tag is read again with loadPacketNBT so every egg field on the client matches the
        // server.
        loadPacketNBT(pkt.getTag(), provider);
        if (level instanceof ClientLevel) {
            // Triggers a client block update so the block is redrawn with the new data.
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void applyImplicitComponents(BlockEntity.DataComponentInput componentInput) {
        super.applyImplicitComponents(componentInput);
        ResourceLocation species = componentInput.get(PokemonDataComponents.SPECIES);
        if (species != null) this.species = PokemonSpecies.INSTANCE.getByIdentifier(species);
        List<MoveTemplate> eggMoves = componentInput.get(PokemonDataComponents.EGG_MOVES);
        if (eggMoves != null) this.eggMoves = eggMoves;
        Map<String, Integer> ivs = componentInput.get(PokemonDataComponents.IVS);
        if (ivs != null) this.ivs = ivs;
        this.nature = componentInput.getOrDefault(PokemonDataComponents.NATURE, Natures.INSTANCE.getRandomNature().getName().getPath());
        this.eggTime = componentInput.getOrDefault(PokemonDataComponents.EGG_TIME, 0);
        this.eggLevel = componentInput.getOrDefault(PokemonDataComponents.EGG_LEVEL, 1);
        this.shinyModifier = componentInput.getOrDefault(PokemonDataComponents.SHINY_MODIFIER, 1);
        this.features = componentInput.getOrDefault(PokemonDataComponents.FEATURES, new ArrayList<>());
        this.ability = componentInput.getOrDefault(PokemonDataComponents.ABILITY, "");
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        if (this.species != null) components.set(PokemonDataComponents.SPECIES, this.species.getResourceIdentifier());
        if (this.eggMoves != null) components.set(PokemonDataComponents.EGG_MOVES, this.eggMoves);
        if (this.features != null) components.set(PokemonDataComponents.FEATURES, this.features);
        if (this.ivs != null) components.set(PokemonDataComponents.IVS, this.ivs);
        if (this.ability != null) components.set(PokemonDataComponents.ABILITY, this.ability);
        // Nature and the three counters are always written, matching the defaults
        // applyImplicitComponents expects to override.
        components.set(PokemonDataComponents.NATURE, this.nature);
        components.set(PokemonDataComponents.EGG_TIME, this.eggTime);
        components.set(PokemonDataComponents.EGG_LEVEL, this.eggLevel);
        components.set(PokemonDataComponents.SHINY_MODIFIER, this.shinyModifier);
    }
}
