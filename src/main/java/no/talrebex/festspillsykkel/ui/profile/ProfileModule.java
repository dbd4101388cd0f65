/*
 * Supplies the profile screen's ProfileView, given at construction. Each providePresenter call
 * builds a new ProfilePresenterImpl from that view together with the BysykkelService,
 * AuthenticationInterceptor and Realm that the graph supplies.
 */
package no.talrebex.festspillsykkel.ui.profile;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.services.BysykkelService;

@Module
public class ProfileModule {

    private ProfileView view;

    public ProfileModule(ProfileView view) {
        this.view = view;
    }

    @Provides
    public ProfileView provideView() {
        return view;
    }

    @Provides
    public ProfilePresenter providePresenter(ProfileView view, BysykkelService bysykkelService,
                                             AuthenticationInterceptor authInterceptor, Realm realm) {
        return new ProfilePresenterImpl(view, bysykkelService, authInterceptor, realm);
    }
}
