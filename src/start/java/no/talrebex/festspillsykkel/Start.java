/*
 * Runs as a single Robolectric test whose output is the app's first screen. It finds the launcher
 * class from the package manager's launch intent and builds that activity through its full setup.
 * It then drains the main looper so posted work runs, and walks the window's view tree to print
 * what is visible. The server is stopped in finally, so a failed launch still releases it.
 */
package no.talrebex.festspillsykkel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import no.talrebex.festspillsykkel.data.Endpoint;
import no.talrebex.festspillsykkel.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (mvn -q test -Dtest=Start): starts the API stand-in on 127.0.0.1,
 * points Endpoint.ADDRESS at it, lets Robolectric create App and launch the manifest's launcher
 * activity as Android does, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Start {
    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        // Set before the first getApplication call, because with lazy loading that call is when
        // App gets created.
        Endpoint.ADDRESS = server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launch intent names the activity only as a class name, so reflection turns it
            // into a class that Robolectric can build.
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("API stand-in at " + Endpoint.ADDRESS);
            System.out.println("App started: " + context.getClass().getName() + ", first screen " + launcher.getSimpleName() + " shows:");
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree. An empty EditText
        // prints its hint in brackets, so a hint of X prints "[X]", while other empty TextViews
        // print nothing. Views that are not TextViews print their content description in
        // parentheses.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 || !(view instanceof EditText)
                    ? textView.getText() : "[" + textView.getHint() + "]";
            if (text.length() > 0) System.out.println("  " + text);
        } else if (view.getContentDescription() != null) {
            System.out.println("  (" + view.getContentDescription() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
