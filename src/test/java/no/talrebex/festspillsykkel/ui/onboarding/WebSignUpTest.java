/*
 * Runs a sign-up from the login screen's create-user button through to the main screen. The
 * register page opens in WebviewActivity. Its WebViewClient lets other pages load in the view and
 * acts only on a URL that carries an api_key parameter. That key is stored at once, the member is
 * fetched and saved to Realm, and the web view finishes after starting onboarding with the sign-up
 * extra, which leads to the terms and consent steps.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.realm.Realm;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Member;
import no.talrebex.festspillsykkel.ui.main.MainActivity;
import no.talrebex.festspillsykkel.ui.webview.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Sign up on the register page, which hands its API key and member on to the terms step and the main screen. */
public class WebSignUpTest extends OnboardingTestCase {
    @Test
    public void signedUpMemberReachesTheMainScreen() throws Exception {
        OnboardingActivity login = start(null);
        click(login, R.id.btn_create_user);
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), open.getComponent().getClassName());

        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
        assertEquals("Buy subscription", web.getSupportActionBar().getTitle().toString());
        WebView webView = (WebView) web.findViewById(R.id.webview);
        assertEquals("https://example.com/register", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Other register pages and other schemes are not overridden, and nothing is started, so
        // they stay inside the web view.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/register/step2?plan=year"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "mailto:support@example.com"));
        assertNull(shadowOf(web).getNextStartedActivity());

        String apiKey = server.newApiKey(3);
        // Returning true means the web view does not load the done URL itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/register/done?api_key=" + apiKey));

        // The key is in the "Wallet" preferences as soon as the override returns.
        assertEquals(apiKey, app().getSharedPreferences("Wallet", Context.MODE_PRIVATE).getString("api_key", null));
        // The member is fetched after the key is stored, so the checks below wait until the web
        // view has finished.
        waitFor(web::isFinishing);
        assertEquals("Sara Lind", Realm.getDefaultInstance().where(Member.class).findFirst().getName());
        Intent next = shadowOf(web).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("signedUpFromWebView", false));
        // The intent started by the web view is used to start onboarding, which opens on the terms
        // step because of the sign-up extra.
        OnboardingActivity terms = answerConsent(start(next), true);
        assertEquals(MainActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
    }
}
