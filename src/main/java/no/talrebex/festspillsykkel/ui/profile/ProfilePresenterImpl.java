/*
 * Drives the profile screen. It reads the stored Member from Realm for display. It logs out by
 * asking the server to destroy the session, then clears the local session and sends the view to
 * onboarding. The logout subscription is kept in a CompositeSubscription that onPause clears.
 * onDestroy closes the Realm, so getMemberProfile must not run after onDestroy.
 */
package no.talrebex.festspillsykkel.ui.profile;

import io.realm.Realm;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.api.model.Member;
import no.talrebex.festspillsykkel.data.services.BysykkelService;
import no.talrebex.festspillsykkel.utils.rx.RxUtils;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class ProfilePresenterImpl implements ProfilePresenter {

    private final ProfileView view;
    private final BysykkelService bysykkelService;
    private final AuthenticationInterceptor authInterceptor;
    private final Realm realm;
    /**
     * Collects the logout request's subscription so that onPause can release it through
     * RxUtils.clearIfNotNull.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public ProfilePresenterImpl(ProfileView view, BysykkelService bysykkelService, AuthenticationInterceptor authInterceptor, Realm realm) {

        this.view = view;
        this.bysykkelService = bysykkelService;
        this.authInterceptor = authInterceptor;
        this.realm = realm;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        RxUtils.clearIfNotNull(subscriptions);
    }

    @Override
    public void onDestroy() {
        // Closes the Realm this presenter was given; any Realm query after this, such as the one
        // in getMemberProfile, fails.
        realm.close();
    }


    @Override
    public void getMemberProfile() {

        // findFirst gives the first stored Member, or null when none is stored, and that null is
        // passed to the view unchanged.
        Member member = realm.where(Member.class).findFirst();

        view.showMemberData(member);
    }


    @Override
    public void logOut() {


        // Success and error both lead to clearSessionAndStartOnboarding, once, so logout proceeds
        // whatever the server replies.
        RxUtils.addToCompositeSubscription(subscriptions, bysykkelService.destroySession()
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                clearSessionAndStartOnboarding();
                            }

                            @Override
                            public void onError(Throwable e) {
                                clearSessionAndStartOnboarding();
                            }

                            @Override
                            public void onNext(Void aVoid) {
                            }
                        }));
    }

    private void clearSessionAndStartOnboarding() {
        authInterceptor.clearSession();
        view.startOnboardingActivity();
    }
}
