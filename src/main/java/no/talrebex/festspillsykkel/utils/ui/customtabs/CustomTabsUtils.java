package no.talrebex.festspillsykkel.utils.ui.customtabs;

import android.content.Context;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import no.talrebex.festspillsykkel.R;

public class CustomTabsUtils {

    /**
     * A Custom Tabs intent with the app's toolbar colour and the page title shown.
     */
    public static CustomTabsIntent getCustomTabsIntent(Context context) {
        return new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setShowTitle(true)
                .build();
    }
}
