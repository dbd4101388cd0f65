// Stand-in for the Intercom support-chat client: records what the app hands it, for a run to read back.
package io.intercom.android.sdk;

import android.app.Application;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {
    private static volatile Intercom client;

    /** The identified user; null before registration and after reset. */
    public volatile Registration registration;
    public volatile int resets;
    public volatile int messageComposersShown;
    public volatile int conversationListsShown;
    public final List<Intent> gcmMessagesOpened = new CopyOnWriteArrayList<>();
    public volatile String gcmToken;

    /**
     * All three arguments are ignored in this stub, whereas Intercom uses the API key and app id
     * to reach its service.
     */
    public static void initialize(Application application, String apiKey, String appId) {
        client = new Intercom();
    }

    public static Intercom client() {
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
    }

    public void reset() {
        registration = null;
        resets++;
    }

    /**
     * This stub only counts the call, while Intercom opens its composer screen.
     */
    public void displayMessageComposer() {
        messageComposersShown++;
    }

    public void displayConversationsList() {
        conversationListsShown++;
    }

    public void openGCMMessage(Intent intent) {
        gcmMessagesOpened.add(intent);
    }

    public void setUpGcm(String token) {
        gcmToken = token;
    }
}
