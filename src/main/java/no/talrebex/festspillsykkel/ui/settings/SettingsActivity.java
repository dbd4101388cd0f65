/*
 * Shows the information screen: a version label, six rows that each open a web page, and an up
 * button that leaves with a slide animation. Clicks arrive through ButterKnife bindings. Each one
 * opens its page through CustomTabActivityHelper with a CustomTabsIntent built once in onCreate.
 * The custom tabs service is bound in onStart and unbound in onStop. Each resume reports a screen
 * view to the app's analytics Tracker.
 */
package no.talrebex.festspillsykkel.ui.settings;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.ui.common.BaseActivity;
import no.talrebex.festspillsykkel.utils.ui.customtabs.CustomTabActivityHelper;
import no.talrebex.festspillsykkel.utils.ui.customtabs.CustomTabsUtils;
import no.talrebex.festspillsykkel.utils.ui.customtabs.WebViewFallback;

public class SettingsActivity extends BaseActivity {


    @Bind(R.id.tv_version_info)
    TextView tvVersionInfo;

    private CustomTabActivityHelper customTabActivityHelper;
    private CustomTabsIntent customTabsIntent;
    private Tracker mTracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills tvVersionInfo and wires the row clicks; it must run before tvVersionInfo.setText
        // below.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is usable here because the toolbar was just installed as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.information);

        customTabActivityHelper = new CustomTabActivityHelper();
        customTabsIntent = CustomTabsUtils.getCustomTabsIntent(this);

        // Fills the version_info format string with the literal version name and number given
        // here.
        tvVersionInfo.setText(String.format(getString(R.string.version_info), "1.0.1", 31));

        mTracker = getBysykkelApplication().getDefaultTracker();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from an opened page logs another screen view.
        mTracker.setScreenName("Open Settings screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like back, so it gets the same slide-out animation;
                // returning true marks the item as handled.
                onBackPressed();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after super.onBackPressed finishes the activity, so this transition replaces the
        // default exit animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unbind in onStop, so the service connection is held only while the
        // screen is visible.
        customTabActivityHelper.bindCustomTabsService(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        customTabActivityHelper.unbindCustomTabsService(this);
    }

    @OnClick(R.id.layout_row_q_and_a)
    void clickQAndA() {
        // Every row handler follows this pattern: the URL and the WebViewFallback title come from
        // string resources and are passed to openCustomTab.
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, Uri.parse(getString(R.string.q_and_a_url)), new WebViewFallback(getString(R.string.q_and_a)));
    }

    @OnClick(R.id.layout_row_contact_support)
    void clickContactSupport() {
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, Uri.parse(getString(R.string.contact_url)), new WebViewFallback(getString(R.string.contact)));
    }

    @OnClick(R.id.layout_row_terms)
    void clickTerms() {
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, Uri.parse(getString(R.string.terms_url)), new WebViewFallback(getString(R.string.terms)));
    }

    @OnClick(R.id.layout_row_privacy)
    void clickPrivacy() {
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, Uri.parse(getString(R.string.privacy_url)), new WebViewFallback(getString(R.string.privacy)));
    }

    @OnClick(R.id.layout_row_oss_libraries)
    void clickOssLibraries() {
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, Uri.parse(getString(R.string.oss_libraries_url)), new WebViewFallback(getString(R.string.oss_libraries)));
    }

    @OnClick(R.id.layout_row_about_the_app)
    void clickAboutTheApp() {
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, Uri.parse(getString(R.string.about_url)), new WebViewFallback(getString(R.string.about_the_app)));
    }


}
