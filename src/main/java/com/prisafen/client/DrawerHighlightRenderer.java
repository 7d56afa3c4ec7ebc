/*
 * Draws fading red wireframe boxes around a list of block positions until five seconds have passed
 * since a given start time. setHighlights publishes a new list and timestamp through volatile
 * fields. The render callback reads these fields each frame, so writes from another thread become
 * visible to it. Each frame, every box adds twelve edges to one line batch, drawn with depth
 * testing off so the boxes show through blocks.
 */
package com.prisafen.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Matrix4f;

public class DrawerHighlightRenderer {

    private static volatile List<BlockPos> highlightPositions = Collections.emptyList();
    /**
     * Start time in wall-clock milliseconds, compared with System.currentTimeMillis each frame.
     */
    private static volatile long highlightTimestamp = 0L;
    private static final long   DURATION_MS = 5000L;
    /**
     * Floor for alpha, so boxes stay faintly visible until the duration ends instead of fading to
     * nothing.
     */
    private static final float  MIN_ALPHA   = 0.05f;

    public static void setHighlights(List<BlockPos> positions, long timestamp) {
        highlightPositions = positions;
        highlightTimestamp = timestamp;
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires once per render stage, so filtering to one stage draws the boxes once
        // per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        // Read once into a local, so a concurrent setHighlights cannot swap the list partway
        // through the loop.
        var positions = highlightPositions;
        if (positions.isEmpty()) return;

        long elapsed = System.currentTimeMillis() - highlightTimestamp;
        if (elapsed >= DURATION_MS) return;

        // Linear fade: at 1000 ms elapsed alpha is 1 - 0.2 = 0.8. At 4900 ms it would be 0.02, so
        // it is clamped to 0.05.
        float alpha = Math.max(MIN_ALPHA, 1f - (float) elapsed / DURATION_MS);

        Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
        double camX = camera.m_90583_().f_82479_;
        double camY = camera.m_90583_().f_82480_;
        double camZ = camera.m_90583_().f_82481_;

        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        // Translating by the negated camera position lets the world-space vertex coordinates below
        // come out relative to the camera.
        poseStack.m_85837_(-camX, -camY, -camZ);

        RenderSystem.setShader(GameRenderer::m_172811_);
        // Draw on top of everything — no depth test
        RenderSystem.disableDepthTest();
        // Blending must be on for the fading alpha to show; the default function mixes by source
        // alpha.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.lineWidth(2.0f);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buf = tesselator.m_85915_();
        // DEBUG_LINES consumes vertices in pairs, so each addLine call contributes exactly one
        // segment.
        buf.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        for (BlockPos pos : positions) {
            double x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
            double x0 = x, y0 = y, z0 = z;
            double x1 = x + 1, y1 = y + 1, z1 = z + 1;
            // Each box grows by 0.002 on every side, so a block at (3, 64, -2) gets corners
            // (2.998, 63.998, -2.002) and (4.002, 65.002, -0.998).
            double e = 0.002;

            x0 -= e; y0 -= e; z0 -= e;
            x1 += e; y1 += e; z1 += e;

            // Bottom face
            addLine(buf, matrix, x0,y0,z0, x1,y0,z0, alpha);
            addLine(buf, matrix, x1,y0,z0, x1,y0,z1, alpha);
            addLine(buf, matrix, x1,y0,z1, x0,y0,z1, alpha);
            addLine(buf, matrix, x0,y0,z1, x0,y0,z0, alpha);

            // Top face
            addLine(buf, matrix, x0,y1,z0, x1,y1,z0, alpha);
            addLine(buf, matrix, x1,y1,z0, x1,y1,z1, alpha);
            addLine(buf, matrix, x1,y1,z1, x0,y1,z1, alpha);
            addLine(buf, matrix, x0,y1,z1, x0,y1,z0, alpha);

            // Vertical edges
            addLine(buf, matrix, x0,y0,z0, x0,y1,z0, alpha);
            addLine(buf, matrix, x1,y0,z0, x1,y1,z0, alpha);
            addLine(buf, matrix, x1,y0,z1, x1,y1,z1, alpha);
            addLine(buf, matrix, x0,y0,z1, x0,y1,z1, alpha);
        }

        // The batch for every position is submitted here in one go.
        tesselator.m_85914_();

        // Depth testing and blending are reset and the pose pushed above is released, so rendering
        // after this callback does not inherit the camera translation.
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        poseStack.m_85849_();
    }

    /**
     * Emits one segment as two vertices, each transformed by matrix and coloured pure red with the
     * shared fading alpha.
     */
    private static void addLine(BufferBuilder buf, Matrix4f matrix,
                                 double x0, double y0, double z0,
                                 double x1, double y1, double z1, float alpha) {
        buf.m_252986_(matrix, (float)x0, (float)y0, (float)z0)
           .m_85950_(1f, 0f, 0f, alpha)
           .m_5752_();
        buf.m_252986_(matrix, (float)x1, (float)y1, (float)z1)
           .m_85950_(1f, 0f, 0f, alpha)
           .m_5752_();
    }
}
