// Stand-in for Fabric's kit registry: keeps the kits the app starts, by class.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Fabric {
    private static final Map<Class<?>, Kit> KITS = new ConcurrentHashMap<>();

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            KITS.put(kit.getClass(), kit);
        }
    }

    /** The kit of that class given to the last with() call, or null. */
    public static <T extends Kit> T getKit(Class<T> type) {
        return type.cast(KITS.get(type));
    }
}
