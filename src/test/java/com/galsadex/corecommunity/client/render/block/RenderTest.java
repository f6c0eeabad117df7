/*
 * Renders the incubator and egg block entities through the renderer registered for each block
 * entity type and checks the captured vertices. It covers the egg model's level, vertex positions,
 * and the color and layer of the lit tint.
 */
package com.galsadex.corecommunity.client.render.block;

import static com.galsadex.corecommunity.registry.galsadexRegistrator.*;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galsadex.corecommunity.common.block.entity.*;
import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.junit.jupiter.api.Test;

class RenderTest {
    // A vertex: x, y, z, r, g, b, a, translucent
    List<Float> v = new ArrayList<>();
    /**
     * Every buffer request gets a proxy VertexConsumer that returns itself for chaining. addVertex
     * appends x, y, z, and setColor appends r, g, b, a plus 1 when the requested layer is
     * RenderType.translucent(). A vertex that is positioned and then colored therefore fills
     * exactly 8 entries.
     */
    MultiBufferSource rec = type -> (VertexConsumer) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{VertexConsumer.class}, (p, m, a) -> {
        if (m.getName().matches("addVertex|setColor")) for (var o : a) v.add(((Number) o).floatValue());
        if (m.getName().equals("setColor")) v.add(type == RenderType.translucent() ? 1f : 0);
        return p;
    });
    { standin.Host.client(); }
    /**
     * Builds the renderer from the provider registered for the block entity's type with a null
     * context, then renders at partial tick 0 with light and overlay 0.
     */
    void draw(BlockEntity be) { ((net.minecraft.client.renderer.blockentity.BlockEntityRenderer) net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers.PROVIDERS.get(be.getType()).create(null)).render(be, 0, new PoseStack(), rec, 0, 0); }
    /**
     * Vertex i starts at entry 8 * i, so at(14, ...) reads from entry 112. Only as many fields as
     * are passed are compared, each within 1e-5.
     */
    void at(int i, float... e) { for (int j = 0; j < e.length; j++) assertEquals(e[j], v.get(8 * i + j), 1e-5f); }

    @Test
    void incubator() {
        var be = new PokemonEggIncubatorBlockEntity(null, POKEMON_EGG_INCUBATOR.get().defaultBlockState().setValue(HORIZONTAL_FACING, net.minecraft.core.Direction.EAST));
        var egg = new ItemStack(POKEMON_EGG_ITEM.get());
        egg.set(com.galsadex.corecommunity.registry.PokemonDataComponents.EGG_LEVEL, 3);
        be.itemHandler.setStackInSlot(0, egg);
        be.ballHandler.setStackInSlot(0, new ItemStack(com.cobblemon.mod.common.CobblemonItems.POKE_BALL));
        draw(be);
        // The block renderer keeps the last block state it drew, and the egg model must carry the
        // stack's EGG_LEVEL of 3.
        assertEquals(3, net.minecraft.client.Minecraft.getInstance().getBlockRenderer().last.getValue(com.galsadex.corecommunity.common.block.PokemonEggBlock.LEVEL));
        at(4, .48f, 1.125f, .52f);
        at(7, .48f, 1.125f, 1.52f);
        // Lighting the incubator adds the tinted overlay. v is never cleared between draws, so
        // vertex 14 also counts the vertices from the first draw.
        be.setBlockState(be.getBlockState().setValue(LIT, true));
        draw(be);
        at(14, 1.0098f, 1.0825f, -.0102f, 255, 127, 127, 102, 1);
    }

    @Test
    void tint() {
        var egg = POKEMON_EGG_BLOCK.get().defaultBlockState();
        draw(new PokemonEggBlockEntity(null, egg));
        // An unlit egg adds nothing to the buffers.
        assertTrue(v.isEmpty());
        draw(new PokemonEggBlockEntity(null, egg.setValue(LIT, true)));
        at(2, 1.0098f, 1.02f, -.0102f, 255, 127, 127, 102, 1);
        var token = new ItemStack(com.galsadex.corecommunity.item.ModItems.TOKEN_ITEM, 7);
        // The hatrixedits:level item property reports the stack count, 7 here.
        assertEquals(7, net.minecraft.client.renderer.item.ItemProperties.getProperty(token, net.minecraft.resources.ResourceLocation.parse("hatrixedits:level")).unclampedCall(token, null, null, 0));
    }
}
