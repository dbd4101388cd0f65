// Stand-in for Intercom's user registration: the identity the app hands to Intercom.
package io.intercom.android.sdk.identity;

public class Registration {
    private String userId;

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
