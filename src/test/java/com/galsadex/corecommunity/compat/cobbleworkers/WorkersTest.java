/*
 * Exercises the pasture worker integration on server levels from Host.server(), with Pokémon
 * tethered to a pasture at the origin. Blocks are placed along the x axis, so p(x) lies |x| blocks
 * from the pasture and a smaller |x| is nearer. The tests cover eggs collected into a chest and
 * the lighting of eggs and incubators. They also check how InventoryService picks a deposit target
 * and how much tryDepositAt hands back.
 */
package com.galsadex.corecommunity.compat.cobbleworkers;

import static com.galsadex.corecommunity.registry.galsadexRegistrator.*;
import static org.junit.jupiter.api.Assertions.*;

import accieo.cobbleworkers.job.WorkerDispatcher;
import accieo.cobbleworkers.services.InventoryService;
import com.cobblemon.mod.common.CobblemonBlocks;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.galsadex.corecommunity.common.block.entity.PokemonEggBlockEntity;
import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import org.junit.jupiter.api.Test;
import standin.Host;

class WorkersTest {
    // Test data puts crate and bin in the inventory tag, bin in the priority tag; box is untagged. Only crate has no item handler.
    static final Block BOX = block("box", BlockEntityType.CHEST), BIN = block("bin", BlockEntityType.BARREL), CRATE = block("crate", BlockEntityType.Builder.of(null).build(null));
    final ServerLevel level = Host.server();
    final InventoryService inv = InventoryService.INSTANCE;
    /**
     * The five wheat offered in every deposit check. tryDepositAt returns what did not fit, so
     * getting 5 back means nothing was taken.
     */
    final ItemStack wheat = new ItemStack(Items.WHEAT, 5);

    static Block block(String name, BlockEntityType<?> type) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("test", name), new ChestBlock(BlockBehaviour.Properties.of(), () -> type));
    }

    static BlockPos p(int x) { return new BlockPos(x, 0, 0); }

    /**
     * A block with no block entity gives null here; one whose entity is not a Container throws
     * ClassCastException.
     */
    Container put(int x, Block block) {
        level.setBlockAndUpdate(p(x), block.defaultBlockState());
        return (Container) level.getBlockEntity(p(x));
    }

    /**
     * Each call places a pasture at the origin and tethers a new Pokémon of the named species with
     * no player.
     */
    Pokemon tether(String species) {
        Pokemon pokemon = new Pokemon(PokemonSpecies.getByName(species));
        level.setBlockAndUpdate(BlockPos.ZERO, CobblemonBlocks.PASTURE.defaultBlockState());
        ((PokemonPastureBlockEntity) level.getBlockEntity(BlockPos.ZERO)).tether(null, pokemon, Direction.NORTH);
        return pokemon;
    }

    void tick(int ticks) { for (int i = 0; i < ticks; i++) level.tick(); }
    boolean lit(int x) { return level.getBlockState(p(x)).getValue(BlockStateProperties.LIT); }

    /**
     * The LinkedHashSet keeps the positions in the order given, and a null whitelist matches how
     * WorkerDispatcher calls getBestInventoryPos.
     */
    BlockPos best(LongSet whitelist, int... xs) {
        Set<BlockPos> inventories = new LinkedHashSet<>();
        for (int x : xs) inventories.add(p(x));
        return inv.getBestInventoryPos(level, wheat, inventories, whitelist);
    }

    @Test
    void eggHandler() {
        Container chest = put(3, Blocks.CHEST);
        // The egg block sits 2 blocks from the pasture with a set species, time, nature and IVs.
        // With chansey tethered, five ticks must remove it and store exactly one matching egg item
        // in the chest 3 blocks away.
        level.setBlockAndUpdate(p(-2), POKEMON_EGG_BLOCK.get().defaultBlockState());
        PokemonEggBlockEntity egg = (PokemonEggBlockEntity) level.getBlockEntity(p(-2));
        egg.species = PokemonSpecies.getByName("pidgey");
        egg.eggTime = 5000;
        egg.nature = "bold";
        egg.ivs = Map.of("hp", 31);
        tether("chansey");
        tether("chansey");
        tick(5);
        assertTrue(level.getBlockState(p(-2)).isAir());
        ItemStack expected = new ItemStack(POKEMON_EGG_ITEM.get());
        // The expected item takes every component the block entity collects, so the comparison
        // covers all of them.
        expected.applyComponents(egg.collectComponents());
        assertTrue(ItemStack.isSameItemSameComponents(expected, chest.getItem(0)));
        assertTrue(chest.getItem(1).isEmpty());
    }

    @Test
    void eggHatcher() {
        level.setBlockAndUpdate(p(2), POKEMON_EGG_BLOCK.get().defaultBlockState());
        level.setBlockAndUpdate(p(-3), POKEMON_EGG_INCUBATOR.get().defaultBlockState());
        tether("pidgey");
        // A pidgey alone must light neither block in 80 ticks.
        tick(80);
        assertFalse(lit(2) || lit(-3));
        // After a magmar joins, the egg 2 blocks away must light within 10 ticks while the
        // incubator 3 away stays unlit. The dispatcher tries positions nearest first, and the
        // incubator must follow within 60 more ticks.
        tether("magmar");
        tick(10);
        assertTrue(lit(2) && !lit(-3));
        tick(60);
        assertTrue(lit(-3));
    }

    @Test
    void workerDeposit() {
        Container box = put(1, BOX), chest = put(2, Blocks.CHEST), barrel = put(3, Blocks.BARREL);
        barrel.setItem(4, new ItemStack(Items.WHEAT, 3));
        // This is the list the dispatcher empties, so adding wheat to it gives the pidgey
        // something to deposit on the next tick.
        List<ItemStack> held = WorkerDispatcher.context(tether("pidgey").getEntity()).getHeldItems();
        held.add(wheat);
        level.tick();
        // 3 + 5 = 8: the partial wheat stack in the barrel takes all five, ahead of the nearer box
        // and the empty chest.
        assertEquals(8, barrel.getItem(4).getCount());
        assertTrue(held.isEmpty() && box.getItem(0).isEmpty() && chest.getItem(0).isEmpty());
    }

    @Test
    void depositRules() {
        put(1, BOX);
        put(2, Blocks.CHEST);
        Container barrel = put(3, Blocks.BARREL), crate = put(4, CRATE), full = put(6, Blocks.CHEST);
        put(5, BIN);
        // The chest, listed before the barrel, is chosen while both are empty; the untagged box is
        // passed over.
        assertEquals(p(2), best(null, 1, 2, 3));
        // Of the whitelisted box and barrel, only the barrel can take the wheat.
        assertEquals(p(3), best(LongSet.of(p(1).asLong(), p(3).asLong()), 1, 2, 3));
        // The untagged box alone gives no target.
        assertNull(best(null, 1));
        // Depositing straight into the untagged box hands back all five.
        assertEquals(5, inv.tryDepositAt(level, p(1), wheat).getCount());
        for (int i = 0; i < 27; i++) full.setItem(i, new ItemStack(Items.STONE, 64));
        full.setItem(0, new ItemStack(Items.WHEAT, 62));
        // Slot 0 holds 62 of 64 wheat and the other 26 slots are full of stone, so 2 fit and 3
        // come back.
        assertEquals(3, inv.tryDepositAt(level, p(6), wheat).getCount());
        // The crate takes items through its container, and a top-up there wins over an earlier empty chest.
        assertTrue(inv.tryDepositAt(level, p(4), wheat).isEmpty());
        assertEquals(5, crate.getItem(0).getCount());
        assertEquals(p(4), best(null, 2, 4));
        barrel.setItem(0, new ItemStack(Items.WHEAT, 3));
        // With the barrel now a top-up, the empty bin still wins because it is in the priority
        // tag.
        assertEquals(p(5), best(null, 3, 5));
    }
}
