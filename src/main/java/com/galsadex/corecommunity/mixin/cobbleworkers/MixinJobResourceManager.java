/*
 * Hooks the job data loading step so that two custom jobs, each built by its own factory, are
 * created and added to the job registry before the target index is built from the loaded jobs.
 */
package com.galsadex.corecommunity.mixin.cobbleworkers;

import accieo.cobbleworkers.job.JobRegistry;
import accieo.cobbleworkers.job.serialization.JobResourceManager;

import com.galsadex.corecommunity.compat.cobbleworkers.CustomJobType;
import com.galsadex.corecommunity.compat.cobbleworkers.EggHandler;
import com.galsadex.corecommunity.compat.cobbleworkers.EggHatcher;

import net.minecraft.server.packs.resources.ResourceManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = JobResourceManager.class, remap = false)
public class MixinJobResourceManager {

    /**
     * Runs each time loadJobsData reaches its call to TargetIndex.build, so the registry already
     * holds both jobs when indexing starts.
     */
    @Inject(
        method = "loadJobsData",
        at = {
                @At(
                value = "INVOKE",
                target = "Laccieo/cobbleworkers/infrastructure/TargetIndex;build(Ljava/util/Collection;)V"
        )}
    )
    private void registerCustomJobs(ResourceManager manager, CallbackInfo ci) {
        // The static fields are set before registering, so other code that reads them sees the
        // same instances the registry holds.
        CustomJobType.EGG_HANDLER = EggHandler.createJob();
        CustomJobType.EGG_HATCHER = EggHatcher.createJob();
        JobRegistry.INSTANCE.register(CustomJobType.EGG_HANDLER);
        JobRegistry.INSTANCE.register(CustomJobType.EGG_HATCHER);
    }
}
