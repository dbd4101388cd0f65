/*
 * Dagger module that hands the App passed to its constructor to anything in the graph that asks
 * for an Application.
 */
package no.talrebex.festspillsykkel;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    Application provideApplication() {
        return app;
    }
}
