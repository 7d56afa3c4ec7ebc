/*
 * Loads the mod as a dedicated server, posts client setup anyway and hands the renderer a current
 * highlight, then expects an empty frame: loading on that side must leave the renderer
 * unsubscribed.
 */
package com.prisafen;

import static org.junit.jupiter.api.Assertions.*;

import com.prisafen.client.DrawerHighlightRenderer;
import game.SinglePlayer;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.Test;

class DedicatedServerTest {
    @Test
    void theRendererIsNeverSubscribed() {
        SinglePlayer.load(Dist.DEDICATED_SERVER);
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
        DrawerHighlightRenderer.setHighlights(List.of(new BlockPos(0, 0, 0)), System.currentTimeMillis());
        assertTrue(SinglePlayer.frame().isEmpty());
    }
}
