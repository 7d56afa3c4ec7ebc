// Stand-in for Forge's side runner; the start sets the side.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    public static Dist running;

    public interface SafeRunnable extends Runnable, java.io.Serializable { }

    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        if (dist == running) toRun.get().run();
    }
}
