// Stand-in for Bukkit's HandlerList.
package org.bukkit.event;

import java.lang.reflect.*;
import java.util.*;
import java.util.logging.Level;

import org.bukkit.Bukkit;

public class HandlerList {
    private record Handler(Listener listener, Method method, EventPriority priority) {}

    /**
     * One static list for all events, unlike Bukkit's list per event class; call matches each
     * handler's parameter type instead.
     */
    private static final List<Handler> handlers = new ArrayList<>();

    public static void register(Listener listener) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null) continue;
            method.setAccessible(true);
            handlers.add(new Handler(listener, method, annotation.priority()));
        }
    }

    public static void unregisterAll(Listener listener) { handlers.removeIf(h -> h.listener() == listener); }
    public static void unregisterAll() { handlers.clear(); }

    /** By priority, the handlers that take the event. */
    public static void call(Event event) {
        List<Handler> called = new ArrayList<>(handlers);
        called.sort(Comparator.comparing(Handler::priority));
        for (Handler h : called) {
            if (!h.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                h.method().invoke(h.listener(), event);
            } catch (ReflectiveOperationException e) {
                Bukkit.getLogger().log(Level.SEVERE, e.getCause().toString(), e.getCause());
            }
        }
    }
}
