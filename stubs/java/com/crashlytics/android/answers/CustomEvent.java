// Stand-in for an Answers custom event: its name.
package com.crashlytics.android.answers;

public class CustomEvent {
    public final String name;

    public CustomEvent(String name) {
        this.name = name;
    }
}
