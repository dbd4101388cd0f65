// Stand-in for the Crashlytics crash-reporting kit: records the log lines and exceptions it is handed.
package com.crashlytics.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public final Core core = new Core();

    /** The instance started with Fabric.with. */
    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    public static class Core {
        /** Each line as "priority/tag: message". */
        public final List<String> logs = new CopyOnWriteArrayList<>();
        public final List<Throwable> exceptions = new CopyOnWriteArrayList<>();

        public void log(int priority, String tag, String message) {
            logs.add(priority + "/" + tag + ": " + message);
        }

        public void logException(Throwable throwable) {
            exceptions.add(throwable);
        }
    }
}
