// Stand-in for Forge's loading context of the mod being constructed, with its own event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus = new IEventBus();

    /** The loader opens a context before it constructs a mod. */
    public static FMLJavaModLoadingContext begin() { return current = new FMLJavaModLoadingContext(); }

    public static FMLJavaModLoadingContext get() { return current; }

    public IEventBus getModEventBus() { return modEventBus; }
}
