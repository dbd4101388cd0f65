package no.talrebex.festspillsykkel.ui.onboarding;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import no.talrebex.festspillsykkel.AppTestCase;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Member;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Drives the onboarding screens as a user would: start, type, tap, read the snackbar. */
abstract class OnboardingTestCase extends AppTestCase {
    protected OnboardingActivity start(Intent intent) {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a view, then lets the main looper run (this also re-arms the tap debouncing). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for an SMS code for the number and waits for the next step, or a snackbar. */
    protected void requestSmsCode(Activity activity, String number) throws Exception {
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText(number);
        click(activity, R.id.btn_request_sms_code);
        waitFor(() -> activity.findViewById(R.id.tv_code_sent_to) != null || activity.findViewById(R.id.snackbar_text) != null);
    }

    /** A member left in the database (App is created first, as it sets the database up). */
    protected void storeMember(String id) {
        app();
        Member member = new Member();
        member.realmSet$id(id);
        store(member);
    }

    /** The terms step, as the web sign-up opens it. */
    protected OnboardingActivity termsStep() {
        return start(new Intent(app(), OnboardingActivity.class).putExtra("signedUpFromWebView", true));
    }

    /** Accepts the terms and taps the permission button, then answers as the system would. */
    protected OnboardingActivity answerConsent(OnboardingActivity activity, boolean granted) {
        click(activity, R.id.btn_accept_tos);
        click(activity, R.id.btn_permissions);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        shadowOf(activity).clearNextStartedActivities();
        if (granted) shadowOf(app()).grantPermissions(ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected String snackbar(Activity activity) throws Exception {
        waitFor(() -> activity.findViewById(R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }
}
