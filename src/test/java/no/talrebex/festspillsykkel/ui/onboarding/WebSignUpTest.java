package no.talrebex.festspillsykkel.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.ui.webview.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 7: sign up on the register page, which hands its API key on to the terms step. */
public class WebSignUpTest extends OnboardingTestCase {
    @Test
    public void registerPageHandsItsApiKeyToTheTermsStep() {
        OnboardingActivity login = start(null);
        click(login, R.id.btn_create_user);
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), open.getComponent().getClassName());

        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
        assertEquals("Buy subscription", web.getSupportActionBar().getTitle().toString());
        WebView webView = (WebView) web.findViewById(R.id.webview);
        assertEquals("https://example.com/register", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/register/step2?plan=year"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "mailto:support@example.com"));
        assertNull(shadowOf(web).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/register/done?api_key=k3y"));

        assertEquals("k3y", app().getSharedPreferences("Wallet", Context.MODE_PRIVATE).getString("api_key", null));
        assertTrue(web.isFinishing());
        Intent next = shadowOf(web).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("signedUpFromWebView", false));
        OnboardingActivity terms = start(next);
        assertNotNull(terms.findViewById(R.id.btn_accept_tos));
    }
}
