/*
 * Implements the custom-tab fallback by opening the given URI in WebviewActivity instead. The URL
 * and an optional title go in as intent extras, and the activity starts with a
 * slide-in-from-right, slide-out-left animation.
 */
package no.talrebex.festspillsykkel.utils.ui.customtabs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.ui.webview.WebviewActivity;

/**
 * Opens the URL in a {@link WebviewActivity}.
 */
public class WebViewFallback implements CustomTabActivityHelper.CustomTabFallback {

    /**
     * Null when built with the no-argument constructor, in which case no title extra is sent.
     */
    private String mTitle;

    public WebViewFallback(String title) {
        mTitle = title;
    }

    public WebViewFallback() {}

    @Override
    public void openUri(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("extra.url", uri.toString());
        if (mTitle != null) {
            intent.putExtra("extra.title", mTitle);
        }
        Bundle opts = ActivityOptionsCompat.makeCustomAnimation(activity,
                R.anim.slide_in_right,
                R.anim.slide_out_left).toBundle();

        activity.startActivity(intent, opts);
    }
}
