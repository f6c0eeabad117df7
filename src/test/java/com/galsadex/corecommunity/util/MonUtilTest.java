/*
 * Tests breeding and the MonUtil helpers on levels from Host.server(). Parents tethered in
 * pastures lay eggs as blocks, PokemonEggBlockEntity.setParents works out what an egg inherits,
 * and arePokemonBreedable, calculateTokenGain and CampfirePotInvWrapper are checked directly. The
 * level field is shared state: pasture() replaces it with a new server level on each call, so
 * later lookups through level see the last pasture built.
 */
package com.galsadex.corecommunity.util;

import static com.cobblemon.mod.common.CobblemonItems.*;
import static com.galsadex.corecommunity.util.MonUtil.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.*;
import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.moves.*;
import com.cobblemon.mod.common.api.pokemon.*;
import com.cobblemon.mod.common.api.pokemon.feature.FlagSpeciesFeature;
import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity;
import com.cobblemon.mod.common.pokemon.*;
import com.galsadex.corecommunity.Config;
import com.galsadex.corecommunity.common.block.entity.PokemonEggBlockEntity;
import com.galsadex.corecommunity.registry.galsadexRegistrator;
import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import org.junit.jupiter.api.Test;
import standin.Host;

class MonUtilTest {
    static final BlockPos P = BlockPos.ZERO;
    ServerLevel level = Host.server();

    /**
     * s is a gender letter followed by a species name, and the letter's index in "MFG" picks
     * Gender.values() by position. Every IV is set to iv; a null held item leaves the hand empty.
     */
    static Pokemon mon(String s, int iv, Item held, String ot) {
        var p = new Pokemon(PokemonSpecies.getByName(s.substring(1)));
        p.setGender(Gender.values()["MFG".indexOf(s.charAt(0))]);
        p.getIvs().replaceAll((k, v) -> iv);
        if (held != null) p.swapHeldItem(new ItemStack(held), false);
        p.setOriginalTrainer(ot);
        return p;
    }

    static Pokemon g(String s) { return mon(s, 0, null, null); }
    void set(BlockPos at, Block b) { level.setBlockAndUpdate(at, b.defaultBlockState()); }

    /**
     * Starts a new level and puts stone under every neighbor of the origin, with the given block
     * under the pasture. It then tethers each Pokémon for a new player, starting at
     * Direction.values()[2] (NORTH) and then SOUTH, so the first parent sits north.
     */
    PokemonPastureBlockEntity pasture(Block under, Pokemon... mons) {
        level = Host.server();
        for (var d : Direction.values()) set(P.relative(d).below(), Blocks.STONE);
        set(P.below(), under);
        set(P, CobblemonBlocks.PASTURE);
        var p = (PokemonPastureBlockEntity) level.getBlockEntity(P);
        int i = 2;
        for (var m : mons) p.tether(new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Ash")), m, Direction.values()[i++]);
        return p;
    }

    @Test void laysEgg() {
        var f = mon("Fcharmeleon", 31, EVERSTONE, "Ash");
        f.setNature(Natures.INSTANCE.getNature("adamant"));
        var p = pasture(Blocks.STONE, f, mon("Mcharmander", 0, null, "Misty"));
        // 440 ticks, 11 × 40.
        for (int i = 0; i < 11 * 40; i++) level.tick();
        var egg = (PokemonEggBlockEntity) level.getBlockEntity(P.relative(Direction.NORTH));
        var tag = p.saveWithoutMetadata(null);
        // The expected egg is a Charmander with the Everstone mother's adamant nature, shiny
        // modifier 6 and ability blaze. It has egg level 4 and at least three IVs equal to 0 or
        // 31, the parents' values. Its egg time is four incubation times, and the pasture cooldown
        // must equal breedingCooldown / 40 / 2.
        assertEquals(List.of("Charmander", "adamant", 6, "blaze", 4, true, 4, Config.breedingCooldown / 40 / 2), List.of(egg.species.getName(), egg.nature, egg.shinyModifier,
                egg.ability, egg.eggLevel, egg.ivs.values().stream().filter(iv -> iv % 31 == 0).count() >= 3, egg.eggTime / Config.eggIncubationTime, tag.getInt("breedCooldown")));
        // Loading the saved tag into a new pasture and saving again must give the same text, so
        // every saved field round-trips.
        var r = new PokemonPastureBlockEntity(P, p.getBlockState());
        r.loadWithComponents(tag, null);
        assertEquals(tag.toString(), r.saveWithoutMetadata(null).toString());
    }

    @Test void airborneLayer() {
        // Stone 2 and 4 below a layer 7 up: the egg goes 3 down. A layer 1 up lays 1 down.
        for (int y : new int[]{7, 1}) {
            var f = g("Fpidgey");
            var p = pasture(Blocks.STONE, f, g("Mpidgey"));
            var at = P.relative(Direction.NORTH);
            set(at.offset(0, 5, 0), Blocks.STONE);
            set(at.offset(0, 3, 0), Blocks.STONE);
            // Each pass builds a new pasture and lifts the mother above the egg spot, off the
            // ground. Eleven checks must then leave the egg at y 4 for height 7 and at the spot
            // itself for height 1.
            f.getEntity().moveTo(at.getX() + 0.5, y, at.getZ() + 0.5, 0, 0);
            f.getEntity().setOnGround(false);
            for (int i = 0; i < 11; i++) p.checkPokemon();
            assertInstanceOf(PokemonEggBlockEntity.class, level.getBlockEntity(at.offset(0, y == 7 ? 4 : 0, 0)));
        }
    }

    @Test void noBreeding() {
        // A Charmeleon pair over a redstone block and two male Pidgey must leave the north and
        // south spots empty after 3000 checks each.
        for (var p : List.of(pasture(Blocks.REDSTONE_BLOCK, g("Fcharmeleon"), g("Mcharmander")), pasture(Blocks.STONE, g("Mpidgey"), g("Mpidgey")))) {
            for (int i = 0; i < 3000; i++) p.checkPokemon();
            for (int i = 2; i < 4; i++) assertTrue(p.getLevel().getBlockState(P.relative(Direction.values()[i])).isAir());
        }
        // level now holds the second pasture's world, so this counts vanilla egg items dropped
        // around the two male Pidgey, expected between 11 and 199.
        int n = 0;
        for (var e : level.getAllEntities()) if (e instanceof ItemEntity i && i.getItem().is(Items.EGG)) n++;
        assertTrue(n > 10 && n < 200);
    }

    @Test void breedingRules() {
        // Each entry is two parent codes and 1 when breedable. Magnemite with Ditto passes, while
        // Ditto with Ditto, a same-sex pair, Unown, Charmander with Pidgey, Happiny and Mewtwo all
        // fail; Magnemite with Geodude is checked in both orders.
        for (var k : "Mcharmander Fcharmeleon 1,Gditto Gditto 0,Gmagnemite Gditto 1,Gmagnemite Mgeodude 0,Mgeodude Gmagnemite 0,Mcharmander Mcharmeleon 0,Munown Funown 0,Fcharmander Mpidgey 0,Fhappiny Gditto 0,Gmewtwo Gditto 0".split(",")) {
            var a = k.split(" ");
            assertEquals(a[2].equals("1"), arePokemonBreedable(g(a[0]), g(a[1])), k);
        }
    }

    @Test void inheritance() {
        set(P, galsadexRegistrator.POKEMON_EGG_BLOCK.get());
        var e = (PokemonEggBlockEntity) level.getBlockEntity(P);
        Pokemon a = mon("Fcharmander", 31, POWER_WEIGHT, "Ash"), b = mon("Mcharmander", 0, DESTINY_KNOT, "Ash"), c = mon("Mcharmander", 0, EVERSTONE, "Misty");
        a.updateAbility(new Ability("solarpower"));
        b.updateAbility(a.getAbility());
        a.getFeatures().add(new FlagSpeciesFeature("x", true));
        c.getFeatures().addAll(List.of(new FlagSpeciesFeature("y", true), new FlagSpeciesFeature("z", false)));
        c.setNature(Natures.INSTANCE.getNature("adamant"));
        // Indexing with i % 3 and i % 3 + 1 walks the pairs (a, b), (b, c), (c, a).
        Pokemon[] q = {a, b, c, a};
        // Pairs ab, bc, ca: hp is picked (from the Power Weight) 1/2, 5/6 with Destiny Knot, else random; mother's hidden ability 3/5.
        int[] n = new int[6], x = {2516, 16, 1547, 1800, 0, 1800};
        for (int i = 0; i < 9000; i++) {
            e.setParents(q[i % 3], q[i % 3 + 1]);
            // Expected features are the first parent's flags set true (c's false z is dropped).
            // The shiny modifier is 1 when both trainers are Ash and 6 when they differ, and the
            // nature is adamant whenever the Everstone holder c is a parent.
            assertEquals(new String[]{"[x] 1", "[] 6 adamant", "[y] 6 adamant"}[i % 3], e.features + " " + e.shinyModifier + (i % 3 > 0 ? " " + e.nature : ""));
            // Within the 0–31 IV range, hp / 31 is 1 only for 31.
            n[i % 3] += e.ivs.get("hp") / 31;
            // Names under ten letters add 0 and the ten-letter solarpower adds 1.
            n[i % 3 + 3] += e.ability.length() / 10;
        }
        for (int j = 0; j < 6; j++) assertEquals(x[j], n[j], 150);
        // With a Link Cable on b and Dragon Dance known by a, the (a, b) egg gets shiny modifier 6
        // and Dragon Dance as an egg move.
        b.swapHeldItem(new ItemStack(LINK_CABLE), false);
        a.getMoveSet().add(new MoveTemplate.Move(Moves.INSTANCE.getByName("dragondance")));
        e.setParents(a, b);
        assertEquals("6 [MoveTemplate[getName=dragondance]]", e.shinyModifier + " " + e.eggMoves);
    }

    @Test void tokens() {
        Pokemon[] p = {g("Mcharmeleon"), g("Mcharmeleon"), g("Fchansey"), g("Gmewtwo")};
        // Level 37 Charmeleon gives 70 and its shiny copy 1400, 20 times as much. A level 20
        // Chansey gives 4 and a level 70 Mewtwo 280, and the array overload below must give their
        // sum, 70 + 1400 + 4 + 280 = 1754.
        int[] lv = {37, 37, 20, 70}, x = {70, 1400, 4, 280};
        p[1].setShiny(true);
        for (int i = 0; i < 4; i++) {
            p[i].setLevel(lv[i]);
            assertEquals(x[i], calculateTokenGain(p[i]));
        }
        var e = spawnPokemon(level, P, "pidgey", 10);
        var m = e.getPokemon();
        // spawnPokemon must place a level 10 Pidgey at P. Pidgey counts as a bird and Charmeleon
        // does not, Charmander's type color is DARK_RED, and salamence maps to roaringmoon.
        assertEquals(List.of(1754, "DARK_RED", true, false, "Pidgey", 10, P, "roaringmoon"), List.of(calculateTokenGain(p), getTypeColor(PokemonSpecies.getByName("charmander")).name(),
                isBirdPokemon(m), isBirdPokemon(p[0]), m.getSpecies().getName(), m.getLevel(), e.blockPosition(), ancientParadoxMons().get("salamence")));
    }

    @Test void wrapper() {
        // Sides none, DOWN, UP, N/S/W/E: do slots 0, 1-9, 10-12 take, give?
        String r = "111111000100001001010010";
        // d 0 is no side, and d 1–6 walk Direction.values() (DOWN, UP, NORTH, SOUTH, WEST, EAST).
        // Math.min(d, 3) makes the four horizontal sides share one row of six flags.
        for (int d = 0; d < 7; d++) {
            var w = new CampfirePotInvWrapper(new SimpleContainer(13), d == 0 ? null : Direction.values()[d - 1]);
            for (int s = 0; s < 13; s++) {
                // k is the insert flag for the slot's group and k + 3 its extract flag. For DOWN,
                // row 1 reads 000 then 100, so nothing goes in and only slot 0 comes out.
                int k = Math.min(d, 3) * 6 + (s == 0 ? 0 : s < 10 ? 1 : 2);
                assertEquals(r.charAt(k) == '1', w.insertItem(s, new ItemStack(Items.EGG), false).isEmpty());
                // The slot is filled directly before the extract, so extraction is tested with an
                // egg present whatever the insert did.
                w.getInv().setItem(s, new ItemStack(Items.EGG));
                assertEquals(r.charAt(k + 3) == '1', !w.extractItem(s, 1, false).isEmpty());
            }
        }
    }
}
