// Stand-in for an Answers login event: whether the login succeeded, null when not said.
package com.crashlytics.android.answers;

public class LoginEvent {
    public Boolean success;

    public LoginEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }
}
