/*
 * Mod entry point. The constructor wires common setup to build the network channel and adds the
 * client setup listener only on the client distribution. It also registers the controller
 * right-click handler on the game event bus.
 */
package com.prisafen;

import com.prisafen.client.ClientSetup;
import com.prisafen.handler.ControllerInteractHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(PrisaFen.MODID)
public class PrisaFen {

    public static final String MODID = "prisafen";

    public PrisaFen() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.addListener(this::onCommonSetup);
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () ->
            () -> modBus.addListener(ClientSetup::onClientSetup));
        MinecraftForge.EVENT_BUS.register(new ControllerInteractHandler());
    }

    private void onCommonSetup(FMLCommonSetupEvent event) {
        // Channel creation is queued through enqueueWork, so it runs on the main thread rather
        // than the parallel setup thread.
        event.enqueueWork(ModNetwork::init);
    }
}
