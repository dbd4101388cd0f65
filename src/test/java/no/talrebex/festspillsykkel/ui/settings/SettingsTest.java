/*
 * Tests the settings screen: its version line, and the page opened by each of its six rows. Each
 * row pairs a layout id with the string resource holding its URL. Without a custom-tabs browser,
 * each row starts WebviewActivity with that URL and the row's own text as the title. Once a
 * browser service with the custom-tabs intent filter is registered, the terms row opens as a VIEW
 * intent in that browser.
 */
package no.talrebex.festspillsykkel.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.customtabs.CustomTabsService;
import android.widget.TextView;

import no.talrebex.festspillsykkel.AppTestCase;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.ui.webview.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The information screen's version text, and each row's own page in the web-view fallback or a custom tab. */
public class SettingsTest extends AppTestCase {
    private SettingsActivity settings;

    /**
     * Taps the row, lets the main looper run so the click is handled, and returns the intent it
     * started.
     */
    private Intent click(int row) {
        settings.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void showsVersionAndEachRowOpensItsOwnPage() throws Exception {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Version 1.0.1 (build 31)", ((TextView) settings.findViewById(R.id.tv_version_info)).getText().toString());

        // Each pair is a row's view id and the string resource of the URL it should open.
        int[][] rows = {
                {R.id.layout_row_q_and_a, R.string.q_and_a_url},
                {R.id.layout_row_contact_support, R.string.contact_url},
                {R.id.layout_row_terms, R.string.terms_url},
                {R.id.layout_row_privacy, R.string.privacy_url},
                {R.id.layout_row_oss_libraries, R.string.oss_libraries_url},
                {R.id.layout_row_about_the_app, R.string.about_url}};
        // After the loop this holds the intent of the last row, the about row, which is started
        // below.
        Intent page = null;
        for (int[] row : rows) {
            page = click(row[0]);
            assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(settings.getString(row[1]), page.getStringExtra("extra.url"));
            // The title extra is the row's own visible text, so a renamed row changes its page
            // title as well.
            assertEquals(((TextView) settings.findViewById(row[0])).getText().toString(), page.getStringExtra("extra.title"));
        }
        WebviewActivity about = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
        // WebviewActivity shows the title extra in its action bar.
        assertEquals(settings.getString(R.string.about_the_app), about.getSupportActionBar().getTitle().toString());

        // With a browser that serves custom tabs, the row opens there instead.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.TabsService");
        shadowOf(settings.getPackageManager()).addServiceIfNotPresent(browser);
        // The service is found through its intent filter for the custom-tabs connection action,
        // which is what makes a custom-tab browser count as present.
        shadowOf(settings.getPackageManager()).addIntentFilterForService(browser, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        Intent tab = click(R.id.layout_row_terms);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse(settings.getString(R.string.terms_url)), tab.getData());
        assertEquals("com.example.browser", tab.getPackage());
    }
}
