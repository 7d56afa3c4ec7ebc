// Stand-in for the game's render state: keeps what it is set to, draws nothing itself.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public class RenderSystem {
    public static Supplier<String> shader;
    public static boolean depthTest = true, blend, defaultBlendFunc;
    public static float lineWidth = 1;

    public static void setShader(Supplier<String> shader) { RenderSystem.shader = shader; }

    public static void disableDepthTest() { depthTest = false; }

    public static void enableDepthTest() { depthTest = true; }

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void defaultBlendFunc() { defaultBlendFunc = true; }

    public static void lineWidth(float width) { lineWidth = width; }
}
