// Stand-in for AndroidEventBus (org.simple.eventbus, not served by Maven Central): delivers each posted event to the
// @Subscriber methods of the registered objects whose tag matches and whose parameter type accepts the event.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Registering an object twice, or one without subscriber methods, is allowed. */
    public void register(Object subscriber) {
        if (!isRegistered(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.removeIf(registered -> registered == subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        for (Object subscriber : subscribers) {
            for (Class<?> type = subscriber.getClass(); type != null && !isPlatform(type); type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation != null && annotation.tag().equals(tag) && method.getParameterTypes().length == 1
                            && boxed(method.getParameterTypes()[0]).isInstance(event)) {
                        deliver(subscriber, method, event);
                    }
                }
            }
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Object registered : subscribers) {
            if (registered == subscriber) {
                return true;
            }
        }
        return false;
    }

    /** ThreadMode.MAIN, the only mode: at once on the main thread, else posted to it (if still registered then). */
    private void deliver(Object subscriber, Method method, Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invoke(subscriber, method, event);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isRegistered(subscriber)) {
                    invoke(subscriber, method, event);
                }
            });
        }
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    /** The wrapper class of a primitive parameter type (int gives Integer), any other type itself. */
    private static Class<?> boxed(Class<?> type) {
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }

    private static boolean isPlatform(Class<?> type) {
        String name = type.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }
}
