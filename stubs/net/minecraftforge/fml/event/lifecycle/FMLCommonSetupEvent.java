// Stand-in for Forge's common setup event, posted on the main thread.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    public void enqueueWork(Runnable work) { work.run(); }
}
