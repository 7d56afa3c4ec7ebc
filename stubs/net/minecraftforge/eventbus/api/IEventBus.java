// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        var type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        listeners.add(Map.entry(type, (Consumer<Event>) listener));
    }

    /** A class registers its static listeners, an instance its non-static ones. */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        var owner = isClass ? (Class<?>) target : target.getClass();
        for (var method : owner.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)
                && Modifier.isStatic(method.getModifiers()) == isClass)
                listeners.add(Map.entry(method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(isClass ? null : target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }));
        }
    }

    /**
     * Calls every matching listener in registration order, even once cancelled; Forge orders by
     * priority and skips cancelled events for listeners not asking for them.
     */
    public void post(Event event) {
        for (var listener : listeners)
            if (listener.getKey().isInstance(event)) listener.getValue().accept(event);
    }
}
