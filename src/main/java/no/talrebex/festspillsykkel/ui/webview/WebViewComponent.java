/*
 * Dagger component in ActivityScope that takes its bindings from AppComponent and injects
 * WebviewActivity.
 */
package no.talrebex.festspillsykkel.ui.webview;

import dagger.Component;

import no.talrebex.festspillsykkel.ActivityScope;
import no.talrebex.festspillsykkel.AppComponent;

@ActivityScope
@Component(dependencies = AppComponent.class)
public interface WebViewComponent {

    void inject(WebviewActivity webviewActivity);
}
