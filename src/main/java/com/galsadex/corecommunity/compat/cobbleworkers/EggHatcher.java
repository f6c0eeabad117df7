/*
 * Defines a worker job that lights unlit egg and incubator blocks. Workers qualify through
 * flamebody or magmaarmor, given in the third field of the requirements. createJob targets both
 * blocks only while their lit property is false, then runs navigation followed by the egg_hatch
 * component. tick checks that the claimed block is the registered egg block or incubator and is
 * still unlit, then sets LIT to true. An already-lit block or any other block makes the tick fail.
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
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.galsadex.corecommunity.registry.galsadexRegistrator;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.NotNull;

public class EggHatcher implements ComponentExecutor<Component> {

    public static final String COMPONENT_TYPE = "hatrixedits:egg_hatch";

    @Override
    public @NotNull String getType() {
        return COMPONENT_TYPE;
    }

    @Override
    public @NotNull ExecutionResult tick(@NotNull JobContext ctx, @NotNull Component component) {
        PokemonEntity pokemonEntity = ctx.getEntity();
        Level level = pokemonEntity.level();
        BlockPos currentTarget = ctx.getClaimedTarget();

        if (currentTarget == null) {
            return ExecutionResult.FAIL;
        }

        BlockState eggState = level.getBlockState(currentTarget);
        if (eggState.is(galsadexRegistrator.POKEMON_EGG_BLOCK) || eggState.is(galsadexRegistrator.POKEMON_EGG_INCUBATOR)) {
            // hasProperty guards getValue, which would throw on a state without LIT; a block that
            // is already lit fails, so each block is lit at most once per unlit period.
            if (eggState.hasProperty(BlockStateProperties.LIT) && !eggState.getValue(BlockStateProperties.LIT)) {
                level.setBlockAndUpdate(currentTarget, eggState.setValue(BlockStateProperties.LIT, true));
                return ExecutionResult.SUCCESS;
            }
        }

        return ExecutionResult.FAIL;
    }

    public static Job createJob() {
        // One property map, lit=false, is shared by both selectors, so lit blocks stop being
        // targets.
        Map<String, JsonElement> unlitProps = Map.of(
                "lit",
                new JsonPrimitive(false)
        );
        BlockStateSelector eggSelector = new BlockStateSelector("hatrixedits:pokemon_egg", unlitProps, null);
        BlockStateSelector incubatorSelector = new BlockStateSelector("hatrixedits:pokemon_egg_incubator", unlitProps, null);

        // Navigation is built from the egg selector only, while the target set below holds both
        // the egg and the incubator selector.
        NavigationComponent navComponent = new NavigationComponent(eggSelector, false);

        List<CompiledComponent> components = List.of(
                new CompiledComponent("cobbleworkers:navigation", navComponent),
                new CompiledComponent(EggHatcher.COMPONENT_TYPE, navComponent)
        );

        Requirements rawRequirements = new Requirements(
                null, null, List.of("flamebody", "magmaarmor"),null,null,null,null,null,null,null,null);
        // Compiled under the hatcher's job id so these requirements belong to this job.
        CompiledRequirements requirements = RequirementsCompiler.INSTANCE.compile(
                CustomJobType.EGG_HATCHER_ID,
                rawRequirements
        );

        Targets targets = new Targets(Set.of(eggSelector, incubatorSelector), Set.of());

        // Unlike the handler's 0, a cooldown value of 60 per entity spaces out successive
        // lightings by the same worker.
        return new Job(
                CustomJobType.EGG_HATCHER_ID,
                60,
                CooldownScope.PER_ENTITY,
                requirements,
                components,
                targets
        );
    }

}
