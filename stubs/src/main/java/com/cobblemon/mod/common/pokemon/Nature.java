// Stand-in for Cobblemon (not served here): a nature by id.
package com.cobblemon.mod.common.pokemon;

import net.minecraft.resources.ResourceLocation;

public record Nature(ResourceLocation getName) {
}
