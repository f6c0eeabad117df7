/*
 * Incubates one Pokemon egg item stack in a block and counts its stored EGG_TIME down each tick,
 * hatching it on the server once the count reaches zero. The egg slot and the poke ball slot are
 * separate ItemStackHandlers. Any change to either slot marks the block dirty and pushes a block
 * update. Egg, ball and owner pass through saveAdditional, loadPacketNBT and the update tag, so
 * the saved copy and the client copy carry the same data. At hatch time the egg's components
 * become PokemonProperties, and the HATCH_EGG_PRE callback creates the Pokemon. A shiny roll and
 * HATCH_EGG_POST follow. The hatchling is then either spawned above the block or, when a ball and
 * an owner are present, stored in the owner's party.
 */
package com.galsadex.corecommunity.common.block.entity;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent;
import com.cobblemon.mod.common.api.events.pokemon.ShinyChanceCalculationEvent;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.tags.CobblemonItemTags;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.galsadex.corecommunity.registry.PokemonDataComponents;
import com.galsadex.corecommunity.registry.galsadexRegistrator;
import com.galsadex.corecommunity.util.MonUtil;
import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.Unit;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;

public class PokemonEggIncubatorBlockEntity extends BlockEntity {

    /**
     * UUID of the player whose party receives ball-hatched Pokemon; it is also used to look up the
     * player passed to the hatch events. When null, hatchlings are always spawned into the world.
     */
    public UUID owner;
    /**
     * Egg slot; it accepts only the registered egg item, one at a time. tick reads it, lowers its
     * EGG_TIME in place and shrinks it on hatch.
     */
    public ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.is(galsadexRegistrator.POKEMON_EGG_ITEM.get());
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }

        @Override
        protected void onContentsChanged(int slot) {
            PokemonEggIncubatorBlockEntity.this.setChanged();
            // level is still null while the block entity is being loaded, because loadPacketNBT's
            // setStackInSlot fires this callback before the entity is placed in a level.
            if (level != null) {
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
            }
        }
    };

    /**
     * Ball slot; it accepts anything in the poke ball tag and keeps the handler's default stack
     * limit. One ball is consumed per hatch that goes to the owner's party.
     */
    public ItemStackHandler ballHandler = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.is(CobblemonItemTags.POKE_BALLS);
        }

        @Override
        protected void onContentsChanged(int slot) {
            PokemonEggIncubatorBlockEntity.this.setChanged();
            if (level != null) {
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
            }
        }
    };

    public PokemonEggIncubatorBlockEntity(BlockPos pos, BlockState blockState) {
        super(galsadexRegistrator.POKEMON_EGG_INCUBATOR_BLOCK_ENTITY.get(), pos, blockState);
    }

    /**
     * Runs every tick for the block. The countdown speed depends on the LIT property, and the
     * hatch itself only happens on a ServerLevel.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, PokemonEggIncubatorBlockEntity blockEntity) {
        ItemStack eggStack = blockEntity.itemHandler.getStackInSlot(0);
        if (!eggStack.isEmpty()) {
            // Six ticks are removed per game tick when lit and three when not. Example: EGG_TIME
            // 600 reaches 0 after 100 lit ticks or 200 unlit ones. A missing EGG_TIME counts as 0,
            // so such an egg hatches on the first server tick.
            int time =
                eggStack.getOrDefault(PokemonDataComponents.EGG_TIME, 0) - (state.getValue(BlockStateProperties.LIT) ? 6 : 3);
            if (time <= 0 && level instanceof ServerLevel serverLevel) {
                // getPlayerByUUID only finds an online player. When the owner is offline or unset,
                // the fake "egg_hatcher" player stands in as the event player. Party storage is
                // still looked up by the owner UUID.
                Player player = blockEntity.owner != null ? serverLevel.getPlayerByUUID(blockEntity.owner) : null;
                ServerPlayer fakePlayer = FakePlayerFactory.get(serverLevel, new GameProfile(PokemonEggBlockEntity.EGG_UUID, "egg_hatcher"));

                PokemonProperties properties = MonUtil.getProperties(
                    eggStack.get(PokemonDataComponents.SPECIES),
                    5,
                    eggStack.get(PokemonDataComponents.NATURE),
                    eggStack.get(PokemonDataComponents.EGG_MOVES),
                    eggStack.get(PokemonDataComponents.IVS),
                    eggStack.getOrDefault(PokemonDataComponents.FEATURES, new ArrayList<>()),
                        MonUtil.scaleModifier(
                            serverLevel,
                            eggStack.get(PokemonDataComponents.SPECIES)
                    )
                );
                properties.setAbility(eggStack.get(PokemonDataComponents.ABILITY));

                ItemStack ball = blockEntity.ballHandler.getStackInSlot(0);

                // The hatch only happens inside the callback passed with the pre event. EGG_TIME
                // is not rewritten on this path, so it stays at or below zero until the egg is
                // consumed.
                CobblemonEvents.HATCH_EGG_PRE.post(new HatchEggEvent.Pre[] { new
                    HatchEggEvent.Pre(properties, (ServerPlayer) (player instanceof ServerPlayer ? player : fakePlayer))
                }, pre -> {
                    Pokemon pokemon;
                    // Without a ball or an owner the hatchling is spawned in the world above the
                    // block. Otherwise it is only created, so it can be stored in the owner's party.
                    if (ball.isEmpty() || blockEntity.owner == null) {
                        PokemonEntity spawnedPokemon = MonUtil.spawnPokemon(serverLevel, pos.above(), properties);
                        if (spawnedPokemon != null) {
                            pokemon = spawnedPokemon.getPokemon();
                        } else {
                            pokemon = null;
                        }
                    } else {
                        pokemon = properties.create();
                    }

                    // When spawning fails, the egg is neither shrunk nor reset, so the hatch is
                    // tried again on the next tick.
                    if (pokemon != null) {
                        if (!pokemon.getShiny()) {
                            // The base odds are the configured shiny rate divided by the egg's
                            // SHINY_MODIFIER, which defaults to 1. Listeners may change the rate
                            // returned by calculate, and the Pokemon becomes shiny with chance 1 /
                            // rate. Example: a rate of 8192 with modifier 2 gives 4096, so about 1
                            // in 4096 before any listener adjusts it.
                            CobblemonEvents.SHINY_CHANCE_CALCULATION.post(new ShinyChanceCalculationEvent[] { new
                                ShinyChanceCalculationEvent(Cobblemon.config.getShinyRate() /
                                    eggStack.getOrDefault(PokemonDataComponents.SHINY_MODIFIER, 1), pokemon)
                            }, e -> {
                                pokemon.setShiny(
                                    level.random.nextFloat() < 1.0F / e.calculate(player instanceof ServerPlayer ? (ServerPlayer)player :
                                        fakePlayer)
                                );
                                return Unit.INSTANCE;
                            });
                        }

                        CobblemonEvents.HATCH_EGG_POST.post(new HatchEggEvent.Post[] {
                            new HatchEggEvent.Post((ServerPlayer)(player instanceof ServerPlayer ? player : fakePlayer),
                                pokemon)
                        }, post -> null);

                        if (!ball.isEmpty() && blockEntity.owner != null) {
                            // A party is only filled when the ball item is a PokeBallItem, because
                            // its PokeBall is recorded as the caught ball.
                            if (ball.getItem() instanceof PokeBallItem pokeBallItem) {
                                pokemon.setCaughtBall(pokeBallItem.getPokeBall());
                                PlayerPartyStore party =
                                    Cobblemon.INSTANCE.getStorage().getParty(blockEntity.owner, level.registryAccess());
                                party.add(pokemon);
                                // shrink changes the stack in place. Setting it back through the
                                // handler fires onContentsChanged, which saves and syncs the new
                                // count.
                                ball.shrink(1);
                                blockEntity.ballHandler.setStackInSlot(0, ball);
                            }
                        }

                        // The egg stack is re-set for the same reason as the ball. setChanged and
                        // sendBlockUpdated then refresh the block even when the handler sees no
                        // difference.
                        eggStack.shrink(1);
                        blockEntity.itemHandler.setStackInSlot(0, eggStack);
                        blockEntity.setChanged();
                        level.sendBlockUpdated(blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity.getBlockState(), Block.UPDATE_ALL);
                        // The pitch is 1 plus 0.2 times the difference of two random floats, so it
                        // varies between about 0.8 and 1.2.
                        level.playSound(null, pos, SoundEvents.SNIFFER_EGG_CRACK, SoundSource.BLOCKS, 1.0F,
                            (level.random.nextFloat() -
                                level.random.nextFloat()) * 0.2F + 1.0F);
                    }
                    return Unit.INSTANCE;
                });
            } else {
                // The lowered count is written back on every other path, including client levels,
                // where a count at or below zero is stored rather than hatched.
                eggStack.set(PokemonDataComponents.EGG_TIME, time);
                blockEntity.setChanged();
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Empty slots and a null owner are left out of the tag; loadPacketNBT reads their absence
        // as empty or unchanged.
        if (!this.itemHandler.getStackInSlot(0).isEmpty()) {
            tag.put("egg", this.itemHandler.getStackInSlot(0).save(registries));
        }

        if (!this.ballHandler.getStackInSlot(0).isEmpty()) {
            tag.put("ball", this.ballHandler.getStackInSlot(0).save(registries));
        }

        if (this.owner != null) {
            tag.putUUID("owner", this.owner);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.loadPacketNBT(tag, registries);
    }

    /**
     * Shared by disk loading and client packets. A missing egg or ball key clears that slot, and
     * an unparsable stack also becomes empty. A missing owner key leaves the current owner
     * untouched.
     */
    public void loadPacketNBT(CompoundTag tag, HolderLookup.Provider provider) {
        this.itemHandler.setStackInSlot(
            0,
            tag.contains("egg")
                ? ItemStack.parse(provider, tag.getCompound("egg")).orElse(ItemStack.EMPTY)
                : ItemStack.EMPTY
        );
        this.ballHandler.setStackInSlot(
            0,
            tag.contains("ball")
                ? ItemStack.parse(provider, tag.getCompound("ball")).orElse(ItemStack.EMPTY)
                : ItemStack.EMPTY
        );
        if (tag.contains("owner")) {
            this.owner = tag.getUUID("owner");
        }
    }
    @NotNull
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        // The full egg, ball and owner data go into the chunk update tag, so a client loading the
        // chunk can show the slot contents.
        return this.saveWithoutMetadata(provider);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet, HolderLookup.Provider provider) {
        super.onDataPacket(connection, packet, provider);
        // The packet tag is applied through loadPacketNBT. On a client, the block is then marked
        // for update so its rendering reflects the new slots.
        this.loadPacketNBT(packet.getTag(), provider);
        if (this.level instanceof ClientLevel) {
            this.level.sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }
}
