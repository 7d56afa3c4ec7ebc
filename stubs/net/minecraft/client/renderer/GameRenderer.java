// Stand-in for the game's renderer.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera camera = new Camera();

    public Camera m_109153_() { return camera; }

    /**
     * Gives a name, where the game returns the shader itself.
     */
    public static String m_172811_() { return "position_color"; }
}
