// Stand-in for the Answers events kit: records the events the app logs.
package com.crashlytics.android.answers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    public final List<CustomEvent> customEvents = new CopyOnWriteArrayList<>();
    public final List<LoginEvent> loginEvents = new CopyOnWriteArrayList<>();

    /** The instance started with Fabric.with. */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public void logCustom(CustomEvent event) {
        customEvents.add(event);
    }

    public void logLogin(LoginEvent event) {
        loginEvents.add(event);
    }
}
