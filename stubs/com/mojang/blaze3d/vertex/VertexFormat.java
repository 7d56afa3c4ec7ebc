// Stand-in for the game's vertex format.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { DEBUG_LINES }
}
