/*
 * Tests the profile tab inside MainActivity against a stored session. profile() builds the main
 * screen with a location and picks ProfileFragment from its fragments. The tests read the member's
 * name, mobile number and e-mail, count the support-chat calls, follow the settings row and log
 * out. The logout is checked on the server too: status() sends the old key to the member endpoint
 * with OkHttp and expects 200 before logout and 401 after it. An empty member is treated as no
 * session and is logged out without a dialog.
 */
package no.talrebex.festspillsykkel.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import io.intercom.android.sdk.Intercom;

import no.talrebex.festspillsykkel.AppTestCase;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Member;
import no.talrebex.festspillsykkel.ui.main.MainActivity;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingActivity;
import no.talrebex.festspillsykkel.ui.settings.SettingsActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The profile tab shows the stored member, reaches the support chat and settings, and logs out. */
public class ProfileTest extends AppTestCase {
    /**
     * Set by profile() and used afterwards to check the activity that was started and whether the
     * main screen is finishing.
     */
    private MainActivity main;

    private ProfileFragment profile() {
        // A device with Play services and a location is set up before MainActivity is built.
        deviceWithPlayServicesAndLocation(60.39, 5.32);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) return (ProfileFragment) f;
        }
        // Fails the test when MainActivity adds no ProfileFragment.
        throw new AssertionError("no profile tab");
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the server directly, outside the app's own client, so the answer shows only whether
     * the server still accepts the key.
     */
    private int status(String apiKey) throws Exception {
        Request request = new Request.Builder().url(server.url() + "v1/me")
                .header("Authorization", "Token token=\"" + apiKey + "\"").build();
        return new OkHttpClient().newCall(request).execute().code();
    }

    @Test
    public void showsMemberReachesChatAndSettingsAndLogsOut() throws Exception {
        loggedInAs(1);
        View view = profile().getView();
        String apiKey = app().getSharedPreferences("Wallet", 0).getString("api_key", null);

        assertEquals("Kari Nordmann", ((TextView) view.findViewById(R.id.tv_name)).getText().toString());
        // The stored number is shown without its +47 prefix and grouped as three, two and three
        // digits.
        assertEquals("123 45 678", ((TextView) view.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals(server.members().get(0).email, ((TextView) view.findViewById(R.id.tv_email)).getText().toString());

        click(view, R.id.btn_chat_with_us);
        click(view, R.id.btn_open_conversations);
        // Each button opens the chat once: the composer counter and the conversation-list counter
        // are both at one.
        assertEquals(1, Intercom.client().messageComposersShown);
        assertEquals(1, Intercom.client().conversationListsShown);
        click(view, R.id.btn_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(view, R.id.btn_log_out);
        assertEquals(200, status(apiKey)); // it asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The logout finishes only after the server call, so the test waits for it.
        waitFor(() -> main.isFinishing());

        assertEquals(OnboardingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // 401 for the same key means the logout revoked it on the server, not just in the app.
        assertEquals(401, status(apiKey));
        assertFalse(app().component().getAuthInterceptor().hasApiKey());
        assertEquals(1, Intercom.client().resets);
    }

    @Test
    public void mobileShownOnlyInFullNorwegianFormAndAnEmptyMemberLogsOut() throws Exception {
        Member member = loggedInAs(3); // a Swedish number of 11 characters
        ProfileFragment fragment = profile();
        View view = fragment.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_name).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.layout_mobile).getVisibility());

        member.realmSet$mobile("+479876543"); // Norwegian, a digit short
        store(member);
        // The presenter is called directly so that the fragment reads the changed member again
        // without being rebuilt.
        fragment.presenter.getMemberProfile();
        assertEquals(View.GONE, view.findViewById(R.id.layout_mobile).getVisibility());

        // No name, mobile or e-mail counts as no session: logged out without asking.
        member.realmSet$name(null);
        member.realmSet$mobile(null);
        member.realmSet$email(null);
        store(member);
        fragment.presenter.getMemberProfile();
        // This logout does not ask for confirmation, so the test waits for the finish without
        // pressing any dialog button.
        waitFor(() -> main.isFinishing());
        assertEquals(OnboardingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(app().component().getAuthInterceptor().hasApiKey());
        assertEquals(1, Intercom.client().resets);
    }
}
