// Stand-in for the game's render state: keeps the depth test and blending, draws nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public class RenderSystem {
    public static boolean depthTest = true, blend;

    public static void setShader(Supplier<String> shader) { }

    public static void disableDepthTest() { depthTest = false; }

    public static void enableDepthTest() { depthTest = true; }

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void defaultBlendFunc() { }

    public static void lineWidth(float width) { }
}
