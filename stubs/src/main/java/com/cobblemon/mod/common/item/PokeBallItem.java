// Stand-in for Cobblemon (not served here): the item of a kind of Poké Ball.
package com.cobblemon.mod.common.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class PokeBallItem extends Item {
    private final PokeBall pokeBall;

    public PokeBallItem(PokeBall pokeBall) {
        super(new Item.Properties());
        this.pokeBall = pokeBall;
    }

    public PokeBall getPokeBall() { return pokeBall; }
    public record PokeBall(ResourceLocation getName) {}
}
