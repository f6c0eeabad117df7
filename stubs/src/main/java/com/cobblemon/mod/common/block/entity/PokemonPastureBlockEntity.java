// Stand-in for Cobblemon (not served here): a pasture that tethers Pokémon and checks them every pasture update.
package com.cobblemon.mod.common.block.entity;

import com.cobblemon.mod.common.*;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class PokemonPastureBlockEntity extends BlockEntity {
    public static final BlockEntityTicker<PokemonPastureBlockEntity> TICKER = (level, pos, state, pasture) -> {
        if (++pasture.ticks % Cobblemon.config.getPastureBlockUpdateTicks() == 0) pasture.checkPokemon();
    };
    private final List<Tethering> tetheredPokemon = new ArrayList<>();
    private int ticks;

    public PokemonPastureBlockEntity(BlockPos pos, BlockState state) {
        super(CobblemonBlocks.PASTURE_ENTITY, pos, state);
    }

    public List<Tethering> getTetheredPokemon() { return tetheredPokemon; }

    /** Sends the Pokémon out beside the pasture, standing on the ground, and tethers it. */
    public boolean tether(ServerPlayer player, Pokemon pokemon, Direction directionToBehind) {
        PokemonEntity entity = new PokemonEntity(level, pokemon);
        BlockPos pos = getBlockPos().relative(directionToBehind);
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0F, 0F);
        entity.setOnGround(true);
        level.addFreshEntity(entity);
        return tetheredPokemon.add(new Tethering(pokemon));
    }

    /** Lets go of the Pokémon whose entity has left the level. */
    public void checkPokemon() {
        tetheredPokemon.removeIf(tethering -> tethering.getPokemon().getEntity() == null);
    }

    /**
     * Tethered Pokémon are not written to or read from the tag here, so they are lost when the
     * pasture unloads, unlike Cobblemon's pasture, which keeps them.
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
    }

    public static class Tethering {
        private final Pokemon pokemon;

        public Tethering(Pokemon pokemon) {
            this.pokemon = pokemon;
        }

        public Pokemon getPokemon() { return pokemon; }
    }
}
