/*
 * Tests the terms step, which is reached through termsStep() with the web sign-up extra, and the
 * location-consent step after it. Accepting writes a flag to the "Bysykkel" preferences and shows
 * the permission button. The full terms open in a custom tab when a browser offers the custom-tabs
 * service, and otherwise in WebviewActivity. Cancelling clears the API key and restarts
 * onboarding. The permission answer, given through answerConsent, leads to the main screen, to a
 * restart, to a toast or to a dialog that opens the app's system settings.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.customtabs.CustomTabsService;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import io.intercom.android.sdk.Intercom;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.ui.main.MainActivity;
import no.talrebex.festspillsykkel.ui.webview.WebviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The terms step and the location-consent step. */
public class TermsAndConsentTest extends OnboardingTestCase {
    @Test
    public void acceptStoresAcceptanceAndShowsConsent() {
        OnboardingActivity activity = termsStep();

        click(activity, R.id.btn_accept_tos);

        assertTrue(app().getSharedPreferences("Bysykkel", Context.MODE_PRIVATE).getBoolean("tos_accepted", false));
        assertNotNull(activity.findViewById(R.id.btn_permissions));
    }

    @Test
    public void fullTermsOpenInCustomTabOrWebViewFallback() {
        OnboardingActivity activity = termsStep();
        click(activity, R.id.btn_full_terms);
        // No package offers custom tabs yet, so the terms open in WebviewActivity, with the URL
        // and title passed as extras.
        Intent fallback = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals("https://example.com/terms", fallback.getStringExtra("extra.url"));
        assertEquals("Terms", fallback.getStringExtra("extra.title"));

        ResolveInfo browser = new ResolveInfo();
        browser.serviceInfo = new ServiceInfo();
        browser.serviceInfo.packageName = "org.example.browser";
        // Registering a resolvable custom-tabs service makes the same button open a VIEW intent
        // aimed at that browser package instead.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION), browser);
        click(activity, R.id.btn_full_terms);
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse("https://example.com/terms"), tab.getData());
        assertEquals("org.example.browser", tab.getPackage());
    }

    @Test
    public void cancelClearsSessionAndRestartsOnboarding() {
        AuthenticationInterceptor auth = app().component().getAuthInterceptor();
        // A key is set first so that the cancel can be shown to clear it.
        auth.setApiKey(server.newApiKey(1));
        OnboardingActivity activity = termsStep();

        click(activity, R.id.tv_tos_cancel);

        // The key is cleared both in memory and in the "Wallet" preferences.
        assertFalse(auth.hasApiKey());
        assertNull(app().getSharedPreferences("Wallet", Context.MODE_PRIVATE).getString("api_key", null));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent has no sign-up extra, so onboarding starts again at the login step
        // and not at the terms.
        assertFalse(restart.hasExtra("signedUpFromWebView"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionOpensMainForTheStoredMember() {
        // A member stored before consent is the one the main screen is opened for.
        storeMember("1");

        OnboardingActivity activity = answerConsent(termsStep(), true);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored member's id "1" is registered as the support-chat user.
        assertEquals("1", Intercom.client().registration.getUserId());
    }

    @Test
    public void grantedPermissionWithoutStoredMemberRestartsOnboarding() {
        // There is an API key but no stored member, so a granted permission restarts onboarding
        // and clears the key.
        app().component().getAuthInterceptor().setApiKey(server.newApiKey(1));

        OnboardingActivity activity = answerConsent(termsStep(), true);

        assertEquals(OnboardingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(app().component().getAuthInterceptor().hasApiKey());
    }

    @Test
    public void deniedPermissionShowsToastOrSettingsDialog() {
        // When the system says a rationale should be shown, a denial only shows a toast and opens
        // no dialog.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        answerConsent(termsStep(), false);
        assertEquals(app().getString(R.string.need_access_to_position), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // When no rationale is due, a denial shows a dialog instead, and its positive button opens
        // this app's details page in system settings.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, false);
        OnboardingActivity activity = answerConsent(termsStep(), false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.grant_permission_rationale),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app().getPackageName(), null), settings.getData());
    }
}
