// Stand-in for the game's vertex buffer: {x, y, z, r, g, b, a} vertices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    List<float[]> vertices;
    private float[] vertex;

    /**
     * Ignores mode and format, which the game's buffer lays its vertices out by.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices = new ArrayList<>();
    }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        var p = matrix.transformPosition(new Vector3f(x, y, z));
        vertex = new float[] {p.x, p.y, p.z, 0, 0, 0, 0};
        return this;
    }

    public BufferBuilder m_85950_(float r, float g, float b, float a) {
        System.arraycopy(new float[] {r, g, b, a}, 0, vertex, 3, 4);
        return this;
    }

    public void m_5752_() { vertices.add(vertex); }
}
