// Host stand-in.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;
import org.joml.Matrix4f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    /**
     * Counts vertices per render type and discards all other vertex data; endBatch prints the
     * count instead of drawing.
     */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Integer> vertices = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            vertices.putIfAbsent(type, 0);
            return new VertexConsumer() {
                @Override
                public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                    vertices.merge(type, 1, Integer::sum);
                    return this;
                }

                @Override
                public VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }
                @Override
                public VertexConsumer setUv(float u, float v) { return this; }
                @Override
                public VertexConsumer setNormal(float x, float y, float z) { return this; }
                @Override
                public VertexConsumer setOverlay(int overlay) { return this; }
                @Override
                public VertexConsumer setLight(int light) { return this; }
            };
        }

        public void endBatch(RenderType type) {
            Integer count = vertices.remove(type);
            System.out.println("[render] " + type + ": " + (count == null ? 0 : count) + " vertices");
        }

        public void endBatch() { new java.util.ArrayList<>(vertices.keySet()).forEach(this::endBatch); }
    }
}
