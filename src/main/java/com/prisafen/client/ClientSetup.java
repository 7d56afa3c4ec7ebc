/*
 * On client setup, registers the highlight renderer's static event methods on the game event bus.
 */
package com.prisafen.client;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ClientSetup {

    public static void onClientSetup(FMLClientSetupEvent event) {
        MinecraftForge.EVENT_BUS.register(DrawerHighlightRenderer.class);
    }
}
