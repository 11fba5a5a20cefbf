// Stand-in, not the real Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();

    /** Every @EventHandler method of the listener gets the events of its parameter's type. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // The plugin argument is ignored, and handlers run in registration order with no priority
        // or ignoreCancelled.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(Map.entry(method, listener));
            }
        }
    }

    public void callEvent(Event event) {
        for (Map.Entry<Method, Listener> handler : handlers) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                } catch (ReflectiveOperationException e) {
                    // A handler's exception is rethrown here, while Bukkit logs it and goes on.
                    throw new IllegalStateException(e.getCause() == null ? e : e.getCause());
                }
            }
        }
    }
}
