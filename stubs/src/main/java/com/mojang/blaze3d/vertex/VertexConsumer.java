// Stand-in for Minecraft (not served here): takes vertices.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);
    VertexConsumer setColor(int r, int g, int b, int a);
    VertexConsumer setUv(float u, float v);
    VertexConsumer setUv1(int u, int v);
    VertexConsumer setUv2(int u, int v);
    VertexConsumer setNormal(float x, float y, float z);
    /**
     * Unlike Minecraft, neither default masks the high half with 65535.
     */
    default VertexConsumer setOverlay(int o) { return setUv1(o & 65535, o >> 16); }
    default VertexConsumer setLight(int l) { return setUv2(l & 65535, l >> 16); }
}
