/*
 * Exercises eggs as blocks, as inventory items and inside an incubator, on a server level from
 * Host.server() with one player. Helpers build a fully populated egg item, place items as blocks,
 * use items on the block at P and advance the level tick by tick. Each test checks hatch timing,
 * the hatched Pokémon's data, and how egg data survives picking, saving and syncing.
 */
package com.galsadex.corecommunity;

import static com.galsadex.corecommunity.registry.PokemonDataComponents.*;
import static com.galsadex.corecommunity.registry.galsadexRegistrator.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;
import com.cobblemon.mod.common.*;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.moves.*;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.galsadex.corecommunity.common.block.PokemonEggBlock;
import com.galsadex.corecommunity.common.block.entity.*;
import com.mojang.authlib.GameProfile;
import java.util.*;
import kotlin.Unit;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;
import standin.Host;

// Issues 5 (egg block), 6 (egg item) and 7 (incubator).
class EggTest {
    ServerLevel l = Host.server();
    /**
     * The player is not in the level unless a test adds it, so most tests find only hatched
     * entities in getAllEntities.
     */
    ServerPlayer p = new ServerPlayer(l, new GameProfile(UUID.randomUUID(), "p"));
    BlockPos P = new BlockPos(0, 64, 0);
    List<MoveTemplate> ember = List.of(Moves.INSTANCE.getByName("ember"));
    /**
     * Every stat is present; the hatch checks look for hp 31 and attack 0.
     */
    Map<String, Integer> iv = Map.of("hp", 31, "attack", 0, "defence", 15, "special_attack", 15, "special_defence", 15, "speed", 15);

    /**
     * A null species or time removes that component, giving eggs without a species or without a
     * timer.
     */
    ItemStack egg(String species, Integer time) {
        ItemStack s = new ItemStack(POKEMON_EGG_ITEM.get());
        s.set(SPECIES, species == null ? null : ResourceLocation.fromNamespaceAndPath("cobblemon", species));
        s.set(EGG_TIME, time);
        s.set(NATURE, "modest");
        s.set(ABILITY, "blaze");
        s.set(FEATURES, List.of("alolan"));
        s.set(IVS, iv);
        s.set(EGG_MOVES, ember);
        return s;
    }

    /**
     * Places the item as a block through its BlockItem, with the player aiming at pos, and returns
     * the block entity found there, cast to the caller's type.
     */
    @SuppressWarnings("unchecked")
    <T> T place(ItemStack s, BlockPos pos) {
        ((BlockItem) s.getItem()).place(new BlockPlaceContext(p, MAIN_HAND, s, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false)));
        return (T) l.getBlockEntity(pos);
    }

    /**
     * Uses the item on the block at P from the main hand and returns what is left in the hand
     * afterwards.
     */
    ItemStack use(ItemStack s) {
        p.setItemInHand(MAIN_HAND, s);
        l.getBlockState(P).useItemOn(s, l, p, MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, P, false));
        return p.getItemInHand(MAIN_HAND);
    }

    void tick(int n) { while (n-- > 0) l.tick(); }

    boolean hatched(PokemonEggIncubatorBlockEntity e, int ticks) {
        tick(ticks);
        return e.itemHandler.getStackInSlot(0).isEmpty();
    }

    @Test void blockHatch() {
        // Time 10 with 5 unlit ticks leaves 5; once the egg is lit, three more ticks are enough to
        // hatch it.
        PokemonEggBlockEntity e = place(egg("charmander", 10), P);
        assertEquals(List.of("Charmander", "modest", iv, ember, 10), List.of(e.species.getName(), e.nature, e.ivs, e.eggMoves, e.eggTime));
        // The hatchling takes this changed field, not the item's blaze.
        e.ability = "solarpower";
        // An egg with no species and time 0 never hatches, so its block entity below P is still
        // there at the end.
        place(egg(null, 0), P.below());
        tick(5);
        assertEquals(5, e.eggTime);
        l.setBlockAndUpdate(P, e.getBlockState().setValue(BlockStateProperties.LIT, true));
        tick(3);
        // No player was added, so the first entity is the hatchling, spawned above the egg at
        // level 5.
        PokemonEntity m = (PokemonEntity) l.getAllEntities().iterator().next();
        Pokemon c = m.getPokemon();
        assertEquals(List.of("Charmander", 5, "modest", 31, 0, ember.get(0), P.above(), List.of(SoundEvents.SNIFFER_EGG_CRACK), "solarpower"), List.of(c.getSpecies().getName(), c.getLevel(),
                c.getNature().getName().getPath(), c.getIvs().get(Stats.HP), c.getIvs().get(Stats.ATTACK), c.getMoveSet().get(0).getTemplate(), m.blockPosition(), l.playedSounds, c.getAbility().getName()));
        assertTrue(l.getBlockState(P).isAir());
        assertNotNull(l.getBlockEntity(P.below()));
    }

    @Test void blockData() {
        PokemonEggBlockEntity e = place(egg("charmander", 10), P), c = new PokemonEggBlockEntity(P, e.getBlockState());
        e.eggLevel = 3;
        e.shinyModifier = 6;
        var data = e.collectComponents().values;
        ItemStack picked = e.getBlockState().getBlock().getCloneItemStack(e.getBlockState(), null, l, P, p);
        assertEquals(data, picked.getComponents().values);
        place(picked, P.above());
        assertEquals(3, l.getBlockState(P.above()).getValue(PokemonEggBlock.LEVEL));
        // The same data must survive a save and load, then a client update packet; an empty tag
        // falls back to time 0, level 1 and modifier 1.
        c.loadWithComponents(e.saveWithoutMetadata(l.registryAccess()), l.registryAccess());
        assertEquals(data, c.collectComponents().values);
        c = new PokemonEggBlockEntity(P, e.getBlockState());
        c.setLevel(new ClientLevel());
        c.onDataPacket(null, e.getUpdatePacket(), l.registryAccess());
        assertEquals(data, c.collectComponents().values);
        c.loadWithComponents(new CompoundTag(), l.registryAccess());
        assertEquals(List.of(0, 1, 1), List.of(c.eggTime, c.eggLevel, c.shinyModifier));
    }

    @Test void itemHatch() {
        // The player must be in the level and stands at (3.5, 64, -2.5), so the hatchling appears
        // at block (3, 64, -3).
        l.addFreshEntity(p);
        p.moveTo(3.5, 64, -2.5, 0, 0);
        List<Object> ev = new ArrayList<>();
        CobblemonEvents.HATCH_EGG_PRE.subscribe(Priority.NORMAL, e -> { ev.add(e.getPlayer()); return Unit.INSTANCE; });
        CobblemonEvents.HATCH_EGG_POST.subscribe(Priority.NORMAL, e -> { ev.add(e.getPokemon()); return Unit.INSTANCE; });
        // a has a species and time 3, b has no species, c has no time.
        ItemStack a = egg("pidgey", 3), b = egg(null, 3), c = egg("pidgey", null);
        for (ItemStack s : List.of(a, b, c)) p.getInventory().add(s);
        tick(2);
        // After 2 ticks the stack still exists; the third tick hatches it.
        assertFalse(a.isEmpty());
        tick(1);
        Pokemon m = (Pokemon) ev.get(1);
        // The pre event sees the player before the post event sees the Pokémon; b keeps time 3 and
        // c stays without a timer.
        assertEquals(List.of(true, List.of(p, m), "Pidgey", 5, new BlockPos(3, 64, -3), 3, false, "blaze"),
                List.of(a.isEmpty(), ev, m.getSpecies().getName(), m.getLevel(), m.getEntity().blockPosition(), b.get(EGG_TIME), c.has(EGG_TIME), m.getAbility().getName()));
        assertIterableEquals(List.of(p, m.getEntity()), l.getAllEntities());
    }

    @Test void itemText() {
        // 7350 ticks is 367 s, shown as 6m 7s; blank lines separate the time, the traits and the
        // stats.
        ItemStack s = egg("charmander", 7350);
        List<Component> t = new ArrayList<>();
        s.getItem().appendHoverText(s, Item.TooltipContext.EMPTY, t, TooltipFlag.NORMAL);
        assertEquals(List.of("Time Remaining: 6m 7s", "", "Nature: Modest", "Ability: Blaze", "Form: Alolan", "", "HP: 31", "Attack: 0", "Defense: 15", "Sp. Attack: 15", "Sp. Defense: 15", "Speed: 15"),
                t.stream().map(Component::getString).toList());
        // The name is read before the shiny modifier and IVs change, so the two marked names can
        // be compared.
        String warn = s.getHoverName().getString();
        s.set(SHINY_MODIFIER, 6);
        s.set(IVS, Map.of("hp", 31, "attack", 31, "defence", 31, "special_attack", 31, "special_defence", 31, "speed", 31));
        assertEquals(List.of("Charmander Egg ⚠", "Charmander Egg ★ ▲", "Pokémon Egg"), List.of(warn, s.getHoverName().getString(), new ItemStack(POKEMON_EGG_ITEM.get()).getHoverName().getString()));
    }

    @Test void incubatorWorld() {
        // Yaw 180 faces north, which the placed incubator takes as its facing.
        p.setYRot(180);
        PokemonEggIncubatorBlockEntity e = place(new ItemStack(POKEMON_EGG_INCUBATOR.get()), P);
        assertEquals(Direction.NORTH, l.getBlockState(P).getValue(BlockStateProperties.HORIZONTAL_FACING));
        assertTrue(use(egg("charmander", 30)).isEmpty());
        assertEquals(p.getUUID(), e.owner);
        // A second egg and a stone are both refused, so each stays in the hand.
        assertEquals(1, use(egg("charmander", 30)).getCount());
        assertEquals(1, use(new ItemStack(Items.STONE)).getCount());
        // Time 30 unlit hatches on the tenth tick and not on the ninth.
        assertFalse(hatched(e, 9));
        assertTrue(hatched(e, 1));
        PokemonEntity m = (PokemonEntity) l.getAllEntities().iterator().next();
        assertEquals(List.of(P.above(), 5, "Charmander"), List.of(m.blockPosition(), m.getPokemon().getLevel(), m.getPokemon().getSpecies().getName()));
        use(egg("charmander", 30));
        l.setBlockAndUpdate(P, l.getBlockState(P).setValue(BlockStateProperties.LIT, true));
        // Lit, the same time hatches on the fifth tick, in half as long.
        assertFalse(hatched(e, 4));
        assertTrue(hatched(e, 1));
    }

    @Test void incubatorBall() {
        PokemonEggIncubatorBlockEntity e = place(new ItemStack(POKEMON_EGG_INCUBATOR.get()), P), c = new PokemonEggIncubatorBlockEntity(P, e.getBlockState());
        ItemStack b = new ItemStack(CobblemonItems.POKE_BALL, 2), g = egg("charmander", 30);
        g.set(ABILITY, "solarpower");
        use(b.copy());
        use(g.copy());
        c.loadWithComponents(e.saveWithoutMetadata(l.registryAccess()), l.registryAccess());
        assertTrue(ItemStack.matches(g, c.itemHandler.getStackInSlot(0)) && ItemStack.matches(b, c.ballHandler.getStackInSlot(0)));
        assertEquals(p.getUUID(), c.owner);
        assertTrue(hatched(e, 10));
        // With an owner and a ball, the hatchling goes to the owner's party with that ball as its
        // caught ball, one of the two balls is used up, and nothing is spawned.
        Pokemon m = Cobblemon.INSTANCE.getStorage().getParty(p.getUUID(), l.registryAccess()).iterator().next();
        assertEquals(List.of("Charmander", ((PokeBallItem) b.getItem()).getPokeBall(), 1, "solarpower"), List.of(m.getSpecies().getName(), m.getCaughtBall(), e.ballHandler.getStackInSlot(0).getCount(), m.getAbility().getName()));
        assertFalse(l.getAllEntities().iterator().hasNext());
        // With a ball but no owner the hatchling is spawned and the ball is kept.
        e.owner = null;
        e.itemHandler.setStackInSlot(0, egg("charmander", 3));
        assertTrue(hatched(e, 1));
        assertEquals(List.of(P.above(), 1), List.of(l.getAllEntities().iterator().next().blockPosition(), e.ballHandler.getStackInSlot(0).getCount()));
    }
}
