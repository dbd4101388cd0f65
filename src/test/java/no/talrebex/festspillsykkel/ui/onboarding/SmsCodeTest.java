/*
 * Covers the SMS-code step that follows a successful code request. The right code, read from the
 * test server, stores the member and the API key and moves on to the terms. A wrong code brings up
 * the wrong-code snackbar, whether it is sent with the proceed button or with the keyboard's go
 * action after a pause and resume. The countdown text is checked at its start, after ten seconds
 * and after it has run out.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.concurrent.TimeUnit;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Member;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The SMS code logs the member in; a wrong code is refused; the countdown runs. */
public class SmsCodeTest extends OnboardingTestCase {
    @Test
    public void rightCodeStoresTheMemberAndApiKeyAndShowsTerms() throws Exception {
        // A member is stored before the login, and after it exactly one member is left, so the
        // login replaces what was there.
        storeMember("2");
        OnboardingActivity activity = start(null);
        requestSmsCode(activity, "12345678");

        ((TextInputLayout) activity.findViewById(R.id.til_sms_code)).getEditText().setText(server.lastSmsCode());
        click(activity, R.id.btn_proceed_sms_login);
        // The terms step's accept button only appears once the login has finished, so the checks
        // below wait for it.
        waitFor(() -> activity.findViewById(R.id.btn_accept_tos) != null);

        RealmResults<Member> members = Realm.getDefaultInstance().where(Member.class).findAll();
        assertEquals(1, members.size());
        assertEquals("Kari Nordmann", members.get(0).getName());
        // The key must be held both in memory by the auth interceptor and in the "Wallet"
        // preferences.
        assertTrue(app().component().getAuthInterceptor().hasApiKey());
        assertNotNull(app().getSharedPreferences("Wallet", Context.MODE_PRIVATE).getString("api_key", null));
    }

    /** A wrong code is refused by the button, and after a pause and resume by the keyboard's go. */
    @Test
    public void wrongCodeShowsWrongCode() throws Exception {
        // The controller is kept so that the activity can be paused and resumed later in the test.
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
        OnboardingActivity activity = controller.get();
        requestSmsCode(activity, "12345678");

        EditText code = ((TextInputLayout) activity.findViewById(R.id.til_sms_code)).getEditText();
        // Whatever code the server sent, this picks a different four-digit code, so the login is
        // always refused.
        code.setText(server.lastSmsCode().equals("0000") ? "1111" : "0000");
        click(activity, R.id.btn_proceed_sms_login);

        assertEquals(activity.getString(R.string.error_login_wrong_sms_code), snackbar(activity));
        assertTrue(activity.findViewById(R.id.btn_proceed_sms_login).isEnabled());

        controller.pause().resume();
        // One second of idle time after the resume lets the old snackbar go, so the snackbar
        // checked next can only come from the go action.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(activity.findViewById(R.id.snackbar_text));
        code.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(activity.getString(R.string.error_login_wrong_sms_code), snackbar(activity));
    }

    @Test
    public void countdownRunsToItsEnd() throws Exception {
        OnboardingActivity activity = start(null);
        requestSmsCode(activity, "12345678");
        TextView timeout = (TextView) activity.findViewById(R.id.tv_sms_timeout);
        // Either 02:00 or 01:59 is accepted, depending on whether the first one-second tick has
        // already run.
        assertTrue(timeout.getText().toString().matches("The code should arrive within 0(2:00|1:59)"));

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // After ten seconds the same off-by-one tick allows 01:50 or 01:49.
        assertTrue(timeout.getText().toString().matches("The code should arrive within 01:(50|49)"));
        // Two more minutes pass the two-minute limit, so the text switches to the end message.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertEquals(activity.getString(R.string.sms_timeout_end), timeout.getText().toString());
    }
}
