/*
 * Activity-scoped Dagger component that draws bindings from AppComponent and ProfileModule,
 * injects a ProfileFragment and exposes its ProfilePresenter.
 */
package no.talrebex.festspillsykkel.ui.profile;

import dagger.Component;

import no.talrebex.festspillsykkel.ActivityScope;
import no.talrebex.festspillsykkel.AppComponent;

@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = {
                ProfileModule.class
        })
public interface UiProfileComponent {

    void inject(ProfileFragment profileFragment);

    ProfilePresenter getProfilePresenter();
}
