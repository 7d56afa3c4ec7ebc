// Stand-in for the game's tesselator: keeps each batch drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder buffer = new BufferBuilder();
    public final List<List<float[]>> drawn = new ArrayList<>();

    public static Tesselator m_85913_() { return INSTANCE; }

    public BufferBuilder m_85915_() { return buffer; }

    /**
     * Stores the batch; the game's tesselator draws it.
     */
    public void m_85914_() { drawn.add(buffer.vertices); }
}
