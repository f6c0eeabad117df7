/*
 * Adds the egg handler and egg hatcher executors to the Cobbleworkers component executor registry
 * each time it registers its own.
 */
package com.galsadex.corecommunity.mixin.cobbleworkers;

import accieo.cobbleworkers.job.executor.ComponentExecutorRegistry;

import com.galsadex.corecommunity.compat.cobbleworkers.EggHandler;
import com.galsadex.corecommunity.compat.cobbleworkers.EggHatcher;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * remap is off, so registerAll is matched by its name exactly as written.
 */
@Mixin(value = ComponentExecutorRegistry.class, remap = false)
public class MixinComponentExecutorRegistry {

    /**
     * Runs at the end of registerAll, so these executors are added after the built-in ones.
     */
    @Inject(
            method = "registerAll",
            at = {@At("TAIL")}
    )
    private void registerCustomExecutors(CallbackInfo ci) {
        // The two are added in this order, handler before hatcher.
        ComponentExecutorRegistry.INSTANCE.register(new EggHandler());
        ComponentExecutorRegistry.INSTANCE.register(new EggHatcher());
    }
}
