/*
 * Reports whether the player wears the shiny star item in any curios slot; a player with no curios
 * inventory counts as not wearing it.
 */
package com.galsadex.corecommunity.util;

import com.galsadex.corecommunity.item.ModItems;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosCompat {

    public static boolean hasShinyStarCurio(Player player) {
        Optional<ICuriosItemHandler> curiosInventory = CuriosApi.getCuriosInventory(player);
        return curiosInventory.isPresent() &&
                curiosInventory.get().findFirstCurio(ModItems.SHINY_STAR.get()).isPresent();
    }
}
