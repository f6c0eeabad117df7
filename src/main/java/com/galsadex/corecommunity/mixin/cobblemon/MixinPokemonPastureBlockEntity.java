package com.galsadex.corecommunity.mixin.cobblemon;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Gender;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.galsadex.corecommunity.Config;
import com.galsadex.corecommunity.common.block.entity.PokemonEggBlockEntity;
import com.galsadex.corecommunity.registry.galsadexRegistrator;
import com.galsadex.corecommunity.util.MonUtil;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Extends the pasture block entity's checkPokemon with two effects that run each time it returns.
 * Each tethered Pokémon that is on the ground and passes MonUtil.isBirdPokemon has a 1% chance to
 * drop a vanilla egg item. Once breedCooldown falls below zero and no redstone block lies under
 * the pasture, every ordered pair of distinct tethered Pokémon accepted by
 * MonUtil.arePokemonBreedable is gathered. One pair is chosen at random, a pokemon egg block is
 * placed near the layer and the parents are stored in it. breedCooldown counts down by one per
 * call and is written to and read from the block entity's NBT.
 */
@Mixin(PokemonPastureBlockEntity.class)
public abstract class MixinPokemonPastureBlockEntity extends BlockEntity {

    public MixinPokemonPastureBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    /**
     * Counts checkPokemon calls until the next breeding attempt; breeding is tried only once it is
     * below zero.
     */
    @Unique
    int breedCooldown = 10;

    @Shadow @Final private List<PokemonPastureBlockEntity.Tethering> tetheredPokemon;

    @Inject(method = "checkPokemon", at = @At("RETURN"))
    public void extraActionsPokemon(CallbackInfo ci) {
        // Decremented before the level check, so it also counts down while the level is null.
        breedCooldown = breedCooldown - 1;
        if (getLevel() == null) return;
        List<Pair<Pokemon, Pokemon>> breedablePairs = new ArrayList<>();
        // The nested loop adds both (A, B) and (B, A) for a breedable duo, so the duo has twice
        // the weight in the random pick and in the cooldown division.
        tetheredPokemon.forEach(tethering -> {
            if (tethering.getPokemon() == null) return;
            PokemonEntity tetheredEntity = tethering.getPokemon().getEntity();
            if (tetheredEntity == null) return;
            if (tetheredEntity.onGround() && getLevel().random.nextFloat() < 0.01F && MonUtil.isBirdPokemon(tethering.getPokemon())) {
                tetheredEntity.playSound(SoundEvents.CHICKEN_EGG, 1.0F, (getLevel().random.nextFloat() - getLevel().random.nextFloat()) * 0.2F + 1.0F);
                tetheredEntity.spawnAtLocation(Items.EGG);
                tetheredEntity.gameEvent(GameEvent.ENTITY_PLACE);
            }
            // A redstone block directly under the pasture turns off breeding but not the bird egg
            // drops.
            if (breedCooldown < 0
                && !getLevel().getBlockState(getBlockPos().below()).is(Blocks.REDSTONE_BLOCK)) {
                tetheredPokemon.forEach(tethering2 -> {
                    if (tethering2.getPokemon() == null) return;
                    PokemonEntity tethered2Entity = tethering2.getPokemon().getEntity();
                    if (tethered2Entity == null) return;
                    // UUID comparison keeps a Pokémon from pairing with itself.
                    if (!tethered2Entity.getUUID().equals(tetheredEntity.getUUID())) {
                        if (MonUtil.arePokemonBreedable(tethering.getPokemon(), tethering2.getPokemon()))
                            breedablePairs.add(Pair.of(tethering.getPokemon(), tethering2.getPokemon()));
                    }
                });
            }
        });
        if (!breedablePairs.isEmpty()) {
            Pair<Pokemon, Pokemon> pair = breedablePairs.get(getLevel().random.nextInt(breedablePairs.size()));
            // The egg type comes from the first Pokémon if it is female or the second is in the
            // Ditto egg group, otherwise from the second.
            PokemonEntity eggTypeEntity;
            PokemonEntity eggLayerEntity;
            // Check if Gender is Female. If it is female lay the egg. This will check for Ditto as well.
            eggTypeEntity = (pair.getFirst().getGender().equals(Gender.FEMALE) || pair.getSecond().getSpecies().getEggGroups().contains(EggGroup.DITTO))
                    ? pair.getFirst().getEntity()
                    : pair.getSecond().getEntity();
            // The second Pokémon lays only if the first is male; otherwise the first lays. For
            // example, with a male first and female second, the second lays and also sets the egg
            // type.
            eggLayerEntity = (!pair.getFirst().getGender().equals(Gender.FEMALE) && pair.getFirst().getGender().equals(Gender.MALE))
                    ? pair.getSecond().getEntity()
                    : pair.getFirst().getEntity();
            // Either parent's entity can be null, in which case no egg is placed and the cooldown
            // stays negative.
            if (eggLayerEntity != null && eggTypeEntity != null) {

                BlockPos layerPos = eggLayerEntity.blockPosition();
                BlockPos eggPos = layerPos;
                //Egg is not laid on the ground apparently.
                if (!eggLayerEntity.onGround()) {
                    // For a layer in the air, this looks down one to four blocks for a replaceable
                    // block on a solid one; later iterations overwrite eggPos, so the lowest match
                    // wins.
                    for (int i = 1; i < 5; i++) {
                        if (getLevel().getBlockState(layerPos.below(i + 1)).isSolid() && getLevel().getBlockState(layerPos.below(i)).canBeReplaced()){
                            eggPos = layerPos.below(i);
                        }
                    }
                }

                // If the spot is not a replaceable block on solid ground, nothing is placed and
                // the reset to 20 below schedules a retry.
                if (getLevel().getBlockState(eggPos.below()).isSolid() && getLevel().getBlockState(eggPos).canBeReplaced()) {
                    eggLayerEntity.playSound(SoundEvents.CHICKEN_EGG, 1.0F, (getLevel().random.nextFloat() - getLevel().random.nextFloat()) * 0.2F + 1.0F);
                    getLevel().setBlockAndUpdate(eggPos, galsadexRegistrator.POKEMON_EGG_BLOCK.get().defaultBlockState());
                    if (getLevel().getBlockEntity(eggPos) instanceof PokemonEggBlockEntity eggBlockEntity) {
                        // setParents receives the egg-type parent first, whichever side of the
                        // pair it came from.
                        if (eggTypeEntity.equals(pair.getFirst().getEntity())) {
                            eggBlockEntity.setParents(pair.getFirst(), pair.getSecond());
                        } else {
                            eggBlockEntity.setParents(pair.getSecond(), pair.getFirst());
                        }
                    }
                    // To not gain Y+ if the egg has been laid underwater, or Y- falling off the ground for example.
                    if (eggPos.getY() == eggLayerEntity.blockPosition().getY())
                        eggLayerEntity.moveTo(eggLayerEntity.position().add(0, 0.8125, 0));
                    // Converts the configured cooldown to pasture updates and divides by the pair
                    // count, using integer division; for example 2400 / 20 = 120, and with 2 pairs
                    // that gives 60 calls.
                    breedCooldown = (Config.breedingCooldown / Cobblemon.config.getPastureBlockUpdateTicks()) / breedablePairs.size();
                }
            }
        }
        // After a failed or skipped attempt the counter is still negative, so the next try waits
        // 20 more calls.
        if (breedCooldown < 0)
            breedCooldown = 20;
    }

    @Inject(method = "saveAdditional", at = @At("RETURN"))
    public void save(CompoundTag nbt, HolderLookup.Provider registryLookup, CallbackInfo ci) {
        // Saved under the breedCooldown key so the countdown survives reloads.
        nbt.putInt("breedCooldown", breedCooldown);
    }

    @Inject(method = "loadAdditional", at = @At("RETURN"))
    public void load(CompoundTag nbt, HolderLookup.Provider registryLookup, CallbackInfo ci) {
        // A missing key falls back to 10, matching the field's starting value.
        breedCooldown = (nbt.contains("breedCooldown")) ? nbt.getInt("breedCooldown") : 10;
    }
}
