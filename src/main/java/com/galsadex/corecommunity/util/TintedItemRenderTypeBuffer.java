package com.galsadex.corecommunity.util;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.*;

/**
 * Hands out the source's translucent consumer with colour (r, g, b) made (min(255, r*red/255),
 * g*255/red, b*255/red) at the given alpha. The renderers' (102, 510) turn white into
 * (255, 127, 127) at alpha 102: a 40 % red overlay.
 */
public record TintedItemRenderTypeBuffer(MultiBufferSource buffer, int alpha, int red) implements MultiBufferSource {
    @Override
    public VertexConsumer getBuffer(RenderType renderType) {
        VertexConsumer out = buffer.getBuffer(RenderType.translucent());
        return new VertexConsumer() {
            public VertexConsumer addVertex(float x, float y, float z) { out.addVertex(x, y, z); return this; }
            public VertexConsumer setColor(int r, int g, int b, int a) { out.setColor(Math.min(255, r * red / 255), g * 255 / red, b * 255 / red, alpha); return this; }
            public VertexConsumer setUv(float u, float v) { out.setUv(u, v); return this; }
            public VertexConsumer setUv1(int u, int v) { out.setUv1(u, v); return this; }
            public VertexConsumer setUv2(int u, int v) { out.setUv2(u, v); return this; }
            public VertexConsumer setNormal(float x, float y, float z) { out.setNormal(x, y, z); return this; }
        };
    }
}
