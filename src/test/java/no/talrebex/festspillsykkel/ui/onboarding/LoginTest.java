/*
 * Drives the phone-number login step of OnboardingActivity from the user's side, using the helpers
 * in OnboardingTestCase. Each test starts the activity, types a number and taps the request button
 * through requestSmsCode, which waits until either the code-sent text or a snackbar appears. The
 * outcome is read back from view text: the grouped number on the SMS-code step, the not-found or
 * no-connection snackbar with the button enabled again, or the prefix picked in the country list.
 * The country list runs as a separately built activity, and its result is handed back to the login
 * activity with receiveResult.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.ui.onboarding.selectcountry.OnboardingSelectCountryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Log in by phone number, with the country prefix picked from the list. */
public class LoginTest extends OnboardingTestCase {
    @Test
    public void memberNumberOpensSmsCodeStepWithGroupedNumber() throws Exception {
        OnboardingActivity activity = start(null);

        requestSmsCode(activity, "12345678");

        // With the default +47 prefix, the eight digits are split into groups of three, two and
        // three: "12345678" is shown as "123 45 678".
        assertEquals("We sent a code to +47 123 45 678", ((TextView) activity.findViewById(R.id.tv_code_sent_to)).getText().toString());
    }

    @Test
    public void unknownNumberShowsNotFoundAndTheButtonWorksAgain() throws Exception {
        OnboardingActivity activity = start(null);

        requestSmsCode(activity, "11111111");

        assertEquals(activity.getString(R.string.error_user_not_found), snackbar(activity));
        // The button must be enabled again after the failure, or the second request below could
        // not be sent from the same activity.
        assertTrue(activity.findViewById(R.id.btn_request_sms_code).isEnabled());
        // A different number on the same activity shows that the login step recovers after a
        // not-found answer without being restarted.
        requestSmsCode(activity, "98765432");
        assertEquals("We sent a code to +47 987 65 432", ((TextView) activity.findViewById(R.id.tv_code_sent_to)).getText().toString());
    }

    @Test
    public void stoppedServerShowsNoConnection() throws Exception {
        OnboardingActivity activity = start(null);
        // Stopping the server before the request makes the call fail, and the activity reports
        // that as no connection rather than not found.
        server.stop();

        requestSmsCode(activity, "12345678");

        assertEquals(activity.getString(R.string.error_no_connection), snackbar(activity));
        assertTrue(activity.findViewById(R.id.btn_request_sms_code).isEnabled());
    }

    /**
     * The tall screen lets the RecyclerView lay out every row, so texts() finds every country and
     * not just the first screenful.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void countryListPutsThePickedPrefixOnTheLoginStep() throws Exception {
        OnboardingActivity activity = start(null);
        click(activity, R.id.tv_country_code);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OnboardingSelectCountryActivity.class.getName(), request.intent.getComponent().getClassName());

        Activity countries = Robolectric.buildActivity(OnboardingSelectCountryActivity.class, request.intent).setup().get();
        RecyclerView list = countries.findViewById(R.id.rv_country_list);
        // Norway and Sweden come first, then the other countries in alphabetical order under
        // letter headers. Each name is followed by its dialling prefix.
        assertEquals(Arrays.asList("Choose country", "Norway", "+47", "Sweden", "+46", "A", "Australia", "+61", "Austria", "+43",
                "D", "Denmark", "+45", "F", "Finland", "+358", "G", "Germany", "+49", "U", "United Kingdom", "+44"),
                texts(countries.getWindow().getDecorView()));
        // The second child is Sweden, as the "+46" checked at the end shows.
        list.getChildAt(1).performClick();

        assertTrue(countries.isFinishing());
        // The result code and intent that the country activity set before finishing are passed
        // back to the login activity by hand.
        shadowOf(activity).receiveResult(request.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("+46", ((TextView) activity.findViewById(R.id.tv_country_code)).getText().toString());
    }
}
