/*
 * Defines a worker job that sends chansey, blissey or happiny to pokemon egg blocks and turns each
 * egg into a held item. createJob builds the Job from two components. A navigation component walks
 * the worker to a block matching the pokemon_egg selector, and then the egg_pickup component runs
 * through tick. tick reads the claimed target from the JobContext and asks the egg block for its
 * clone item stack through a fake player. It adds that stack to the context's held items, replaces
 * the block with air and reports SUCCESS or FAIL.
 */
package com.galsadex.corecommunity.compat.cobbleworkers;

import accieo.cobbleworkers.job.context.JobContext;
import accieo.cobbleworkers.job.definition.BlockStateSelector;
import accieo.cobbleworkers.job.definition.CompiledComponent;
import accieo.cobbleworkers.job.definition.CompiledRequirements;
import accieo.cobbleworkers.job.definition.Component;
import accieo.cobbleworkers.job.definition.CooldownScope;
import accieo.cobbleworkers.job.definition.Job;
import accieo.cobbleworkers.job.definition.NavigationComponent;
import accieo.cobbleworkers.job.definition.Requirements;
import accieo.cobbleworkers.job.definition.Targets;
import accieo.cobbleworkers.job.executor.ComponentExecutor;
import accieo.cobbleworkers.job.executor.ExecutionResult;
import accieo.cobbleworkers.job.serialization.RequirementsCompiler;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.galsadex.corecommunity.common.block.PokemonEggBlock;
import com.galsadex.corecommunity.common.block.entity.PokemonEggBlockEntity;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.common.util.FakePlayerFactory;

import org.jetbrains.annotations.NotNull;

public class EggHandler implements ComponentExecutor<Component> {

    /**
     * Returned by getType and reused as the type of the second CompiledComponent in createJob,
     * which ties the pickup step to this executor.
     */
    public static final String COMPONENT_TYPE = "hatrixedits:egg_pickup";

    @Override
    public @NotNull String getType() {
        return COMPONENT_TYPE;
    }

    @Override
    public @NotNull ExecutionResult tick(@NotNull JobContext ctx, @NotNull Component component) {
        PokemonEntity pokemonEntity = ctx.getEntity();
        Level level = pokemonEntity.level();
        BlockPos currentTarget = ctx.getClaimedTarget();

        // With no claimed block there is nothing to pick up, so the tick fails without reading the
        // world.
        if (currentTarget == null) {
            return ExecutionResult.FAIL;
        }

        BlockState eggState = level.getBlockState(currentTarget);
        // Pickup only happens server-side and only if the target is still a PokemonEggBlock; if
        // the block was removed or changed since it was claimed, the tick fails.
        if (level instanceof ServerLevel serverLevel && eggState.getBlock() instanceof PokemonEggBlock pokemonEgg) {
            // getCloneItemStack needs a player and a hit result, so a fake player keyed on the egg
            // entity's UUID stands in for one.
            FakePlayer fakePlayer = FakePlayerFactory.get(serverLevel, new GameProfile(PokemonEggBlockEntity.EGG_UUID, "pasture_helper"));
            ItemStack eggStack = pokemonEgg.getCloneItemStack(eggState, new EntityHitResult(fakePlayer, currentTarget.getCenter()), level, currentTarget, fakePlayer);
            ctx.getHeldItems().add(eggStack);
            // The block is cleared only after the stack has been read from it, because the clone
            // stack is taken from the live block state.
            level.setBlockAndUpdate(currentTarget, Blocks.AIR.defaultBlockState());
            // Stops the worker from continuing toward a target that no longer exists.
            pokemonEntity.getNavigation().stop();
            return ExecutionResult.SUCCESS;
        }

        return ExecutionResult.FAIL;
    }

    public static Job createJob() {
        BlockStateSelector targetSelector = new BlockStateSelector("hatrixedits:pokemon_egg", null, null);

        // The same navigation component object serves as the payload of both compiled components.
        NavigationComponent navComponent = new NavigationComponent(targetSelector, false);

        List<CompiledComponent> components = List.of(
                new CompiledComponent("cobbleworkers:navigation", navComponent),
                new CompiledComponent(EggHandler.COMPONENT_TYPE, navComponent)
        );

        // Only chansey, blissey and happiny are valid for egg pickup
        Requirements rawRequirements = new Requirements(
                List.of("chansey", "blissey", "happiny"),
                null,null,null,null,null,null,null,null,null,null);
        // Compiled under the handler's job id so the requirements belong to this job.
        CompiledRequirements requirements = RequirementsCompiler.INSTANCE.compile(
                CustomJobType.EGG_HANDLER_ID,
                rawRequirements
        );

        Targets targets = new Targets(Set.of(targetSelector), Set.of());

        // A cooldown of 0 per entity lets a worker go straight on to the next egg.
        return new Job(
                CustomJobType.EGG_HANDLER_ID,
                0, // No cooldown
                CooldownScope.PER_ENTITY,
                requirements,
                components,
                targets
        );
    }

}
