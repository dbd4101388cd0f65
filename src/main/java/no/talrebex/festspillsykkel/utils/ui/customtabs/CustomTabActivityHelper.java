package no.talrebex.festspillsykkel.utils.ui.customtabs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.support.customtabs.CustomTabsServiceConnection;

import java.util.List;

/**
 * Opens pages in a Custom Tab when an installed browser serves them, otherwise through a
 * fallback. The bind and unbind calls keep that browser warmed up while a screen is visible.
 */
public class CustomTabActivityHelper {
    private CustomTabsServiceConnection connection;

    /**
     * Opens the uri in a Custom Tab, or hands it to the fallback (if any) when no browser on the
     * device serves Custom Tabs.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        String packageName = getCustomTabsPackage(activity);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * Does nothing when already bound or when no browser serves Custom Tabs.
     */
    public void bindCustomTabsService(Activity activity) {
        if (connection != null) {
            return;
        }
        String packageName = getCustomTabsPackage(activity);
        if (packageName == null) {
            return;
        }
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                client.warmup(0L);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (!CustomTabsClient.bindCustomTabsService(activity, packageName, connection)) {
            connection = null;
        }
    }

    public void unbindCustomTabsService(Activity activity) {
        if (connection == null) {
            return;
        }
        activity.unbindService(connection);
        connection = null;
    }

    /**
     * The first installed package that answers the Custom Tabs service action, or null.
     */
    private static String getCustomTabsPackage(Context context) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION), 0);
        if (services == null || services.isEmpty()) {
            return null;
        }
        return services.get(0).serviceInfo.packageName;
    }

    /**
     * Opens the uri some other way when Custom Tabs are not available.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
