/*
 * Base for the app's activities: it sets the layout a subclass names, opens a Realm for the
 * activity's lifetime and wraps the context for Calligraphy fonts. It also reports start and stop
 * to the App, so polling ends once no activity is left in the foreground.
 */
package no.talrebex.festspillsykkel.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.realm.Realm;

import no.talrebex.festspillsykkel.App;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {
    protected Realm realm;
    private App app;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, before any subclass onCreate code runs, so subclasses can bind
        // views right after calling super.onCreate.
        setContentView(getLayoutResId());

        app = App.get(this);
        // Each activity holds its own Realm instance, which is closed in onDestroy.
        realm = Realm.getDefaultInstance();
    }

    @Override public void onStart() {
        super.onStart();
        app.activityStarted();
    }

    @Override public void onStop() {
        // The stop is reported before the background check, so the App can count this activity as
        // gone when it decides whether to end polling.
        app.activityStopped();
        if (app.isApplicationInBackground()) {
            app.endPolling();
        }

        super.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    protected App getBysykkelApplication() {
        // Casts the Application to App; this only works if App is the application class declared
        // for the process.
        return (App) this.getApplication();
    }

    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected abstract int getLayoutResId();

}
