package no.talrebex.festspillsykkel.ui.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.realm.Realm;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.App;
import no.talrebex.festspillsykkel.AppComponent;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.api.model.Member;
import no.talrebex.festspillsykkel.data.api.response.MemberResponse;
import no.talrebex.festspillsykkel.ui.common.BaseActivity;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingActivity;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Shows the page of the "extra.url" extra under a toolbar titled by "extra.title". When the
 * register page redirects to an address with an api_key, the key is saved, the new member is
 * fetched and stored, and onboarding goes on to the terms step.
 */
public class WebviewActivity extends BaseActivity {
    private static final String EXTRA_URL = "extra.url";
    private static final String EXTRA_TITLE = "extra.title";

    @Inject
    AuthenticationInterceptor authenticationInterceptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DaggerWebViewComponent.builder()
                .appComponent(App.get(this).component())
                .build()
                .inject(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without a title extra the toolbar keeps its default title.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }

        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Only hierarchical addresses have query parameters; mailto: and tel: have none.
                String apiKey = uri.isHierarchical() ? uri.getQueryParameter("api_key") : null;
                if (apiKey == null) {
                    return false;
                }
                authenticationInterceptor.setApiKey(apiKey);

                // The member is stored as at SMS login, so onboarding can end on the main screen.
                // If the fetch fails, onboarding restarts at its end for want of a member.
                AppComponent component = App.get(WebviewActivity.this).component();
                final Realm realm = component.getRealm();
                component.getBysykkelService().getMemberProfile()
                        .subscribe(new Subscriber<MemberResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable error) {
                                Timber.e(error, "An error occurred while fetching the new member");
                                realm.close();
                                openTermsStep();
                            }

                            @Override
                            public void onNext(MemberResponse memberResponse) {
                                realm.beginTransaction();
                                realm.clear(Member.class);
                                realm.copyToRealmOrUpdate(memberResponse.member);
                                realm.commitTransaction();
                                realm.close();
                                openTermsStep();
                            }
                        });
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    private void openTermsStep() {
        Intent intent = new Intent(this, OnboardingActivity.class);
        intent.putExtra("signedUpFromWebView", true);
        // Replaces the onboarding screen below, as the terms step's cancel does.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides back the way WebViewFallback and the sign-up button slide in.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
