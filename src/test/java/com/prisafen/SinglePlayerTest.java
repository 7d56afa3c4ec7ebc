/*
 * Runs the mod on the client through the example's helpers: clicks check what a right-click on the
 * controller applies, takes and reports, and frames check the renderer's boxes, colour, fade and
 * render state. All tests share one load and the static game bus; click tests build their own
 * level.
 */
package com.prisafen;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.jaquadro.minecraft.storagedrawers.item.ItemUpgrade;
import com.mojang.blaze3d.systems.RenderSystem;
import com.prisafen.client.DrawerHighlightRenderer;
import com.prisafen.network.S2CHighlightPacket;
import game.SinglePlayer;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod loaded on the client as the example loads it; frames seen from (10, 60, -5). */
class SinglePlayerTest {
    /**
     * The second position is far from the camera yet still gets a box.
     */
    static final List<BlockPos> POSITIONS = List.of(new BlockPos(3, 64, -2), new BlockPos(-300, 5, 70000));
    final ItemUpgrade upgrade = new ItemUpgrade();

    @BeforeAll
    static void load() {
        SinglePlayer.load(Dist.CLIENT);
        Minecraft.m_91087_().f_91063_.m_109153_().position = new Vec3(10, 60, -5);
    }

    /**
     * Stamps the highlights ago milliseconds in the past, so fade tests can choose the age.
     */
    static List<float[]> frameAfter(long ago) {
        DrawerHighlightRenderer.setHighlights(POSITIONS, System.currentTimeMillis() - ago);
        return SinglePlayer.frame();
    }

    /**
     * Position only, dropping the colour.
     */
    static float[] xyz(float[] vertex) { return Arrays.copyOf(vertex, 3); }

    @Test
    void setupMakesTheChannel() {
        assertEquals("prisafen:main", ModNetwork.CHANNEL.name.toString());
        assertEquals("1", ModNetwork.CHANNEL.version);
        assertEquals(S2CHighlightPacket.class, ModNetwork.CHANNEL.messages.get(0));
    }

    @Test
    void shiftClickUpgradesTheFirstEligibleDrawersAndHighlightsTheRest() {
        var level = new Level(false);
        // Seven drawers at x = 1..7, the first already upgraded, the last listed twice; the player
        // holds 3 + 2 upgrades.
        var drawers = SinglePlayer.build(level, 7, 1, upgrade);
        var player = SinglePlayer.player(level, upgrade, 3, 2);
        player.shift = true;
        var event = SinglePlayer.click(player, MAIN_HAND);

        // Six eligible drawers and five upgrades with shift: x = 2 to 6 are upgraded, x = 7 is
        // left over, and both stacks empty.
        var changed = List.of(false, true, true, true, true, true, false);
        assertEquals(changed, drawers.stream().map(d -> d.changed).toList());
        assertTrue(drawers.stream().allMatch(d -> d.upgrades().holds(upgrade) || !d.changed));
        assertEquals(List.of(0, 0), SinglePlayer.counts(player));
        assertEquals("Applied 5 upgrade(s) to 5 drawer(s).", player.messages.get(0).text());
        assertTrue(event.isCanceled());
        // CONSUME and SUCCESS are m_19078_'s server and client answers.
        assertEquals(InteractionResult.CONSUME, event.getCancellationResult());
        // The client draws boxes around the first and the last drawer.
        var vertices = SinglePlayer.frame();
        // Boxes mark the ineligible x = 1 and leftover x = 7, once each despite the double
        // listing; 1 - 10 - 0.002 = -9.002.
        assertEquals(48, vertices.size());
        assertArrayEquals(new float[] {-9.002f, 3.998f, 4.998f}, xyz(vertices.get(0)), 1e-4f);
        assertArrayEquals(new float[] {-3.002f, 3.998f, 4.998f}, xyz(vertices.get(24)), 1e-4f);
    }

    @Test
    void offHandOtherItemsOtherBlocksAndTheClientApplyNothing() {
        var level = new Level(false);
        var drawers = SinglePlayer.build(level, 1, 0, upgrade);
        // Off hand, a non-upgrade item and a level with no controller at (0, 64, 0) each leave the
        // event uncancelled.
        var ignored = List.of(
            SinglePlayer.click(SinglePlayer.player(level, upgrade, 5), InteractionHand.OFF_HAND),
            SinglePlayer.click(SinglePlayer.player(level, new Item(), 5), MAIN_HAND),
            SinglePlayer.click(SinglePlayer.player(new Level(false), upgrade, 5), MAIN_HAND));
        assertTrue(ignored.stream().noneMatch(Event::isCanceled));
        assertFalse(drawers.get(0).upgrades().holds(upgrade));

        // On a client level the click is cancelled with SUCCESS, but nothing is applied or taken.
        var client = new Level(true);
        var clientDrawers = SinglePlayer.build(client, 1, 0, upgrade);
        var player = SinglePlayer.player(client, upgrade, 5);
        var event = SinglePlayer.click(player, MAIN_HAND);
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        assertFalse(clientDrawers.get(0).upgrades().holds(upgrade));
        assertEquals(List.of(5), SinglePlayer.counts(player));
    }

    @Test
    void creativeAppliesToAllAndTakesNothing() {
        var level = new Level(false);
        var drawers = SinglePlayer.build(level, 3, 0, upgrade);
        // One upgrade covers all three drawers, and creative leaves the stack at 1.
        var player = SinglePlayer.player(level, upgrade, 1);
        player.creative = true;
        SinglePlayer.click(player, MAIN_HAND);
        assertTrue(drawers.stream().allMatch(d -> d.upgrades().holds(upgrade)));
        assertEquals(List.of(1), SinglePlayer.counts(player));
    }

    @Test
    void aFrameDrawsOneRedBoxAPositionInOneStage() {
        var vertices = frameAfter(0);
        assertEquals(48, vertices.size());
        // Red, full alpha, at (3, 64, -2) minus the camera less 0.002; vertex 11 lies 1.004 beyond
        // on each axis.
        assertArrayEquals(new float[] {-7.002f, 3.998f, 2.998f, 1, 0, 0, 1}, vertices.get(0), 0.02f);
        assertArrayEquals(new float[] {-5.998f, 5.002f, 4.002f}, xyz(vertices.get(11)), 1e-4f);
        // The frame leaves depth testing on and blending off.
        assertTrue(RenderSystem.depthTest);
        assertFalse(RenderSystem.blend);
    }

    @Test
    void alphaFadesToAFloorAndNothingIsDrawnAfterFiveSeconds() {
        assertEquals(0.8f, frameAfter(1000).get(0)[6], 0.01f);
        // Past the floor the alpha stays exactly 0.05; from 5000 ms on no box is drawn.
        assertEquals(0.05f, frameAfter(4800).get(0)[6], 1e-6f);
        assertTrue(frameAfter(5000).isEmpty());
    }
}
