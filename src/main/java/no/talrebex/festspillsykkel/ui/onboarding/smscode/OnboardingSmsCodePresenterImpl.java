/*
 * Sends the typed SMS code, together with the token from the authentication interceptor, to the
 * bike service and reports the result to the view. A failed call leads to showError, and a
 * response whose success flag is false leads to showWrongCodeError. On success, two login events
 * are logged, the returned member replaces all stored Member rows in Realm, the interceptor
 * switches to the returned API key, and the view proceeds. No scheduler is set here, so the
 * callbacks run on whatever thread the service's observable emits on.
 */
package no.talrebex.festspillsykkel.ui.onboarding.smscode;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;

import io.realm.Realm;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.api.model.Member;
import no.talrebex.festspillsykkel.data.api.response.LoginResponse;
import no.talrebex.festspillsykkel.data.services.BysykkelService;

import rx.Subscriber;

import timber.log.Timber;

public class OnboardingSmsCodePresenterImpl implements OnboardingSmsCodePresenter {
    private final OnboardingSmsCodeView smsCodeView;
    private final BysykkelService bysykkelService;
    private final AuthenticationInterceptor authenticationInterceptor;
    private final Realm realm;

    @Inject
    public OnboardingSmsCodePresenterImpl(OnboardingSmsCodeView smsCodeView,
                                          BysykkelService bysykkelService,
                                          AuthenticationInterceptor authenticationInterceptor,
                                          Realm realm) {
        this.smsCodeView = smsCodeView;
        this.bysykkelService = bysykkelService;
        this.authenticationInterceptor = authenticationInterceptor;
        this.realm = realm;
    }

    @Override
    public void loginWithSmsCode(String code) {
        // The token from the interceptor goes with the code, so the server can match the code to
        // the login that sent the SMS.
        bysykkelService.loginWithSmsCode(authenticationInterceptor.getToken(), code)
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Network and parsing failures both end here, so the view shows its
                        // generic error and not the wrong-code message.
                        Timber.e(error, "An error occurred while logging in with SMS code");

                        smsCodeView.showError();
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        // A completed call with success set to false means the code itself was
                        // rejected.
                        if (loginResponse.success) {
                            // Log custom event for Answers
                            Answers.getInstance().logCustom(new CustomEvent("Log in"));

                            // Log Login event for Answers
                            Answers.getInstance().logLogin(new LoginEvent());

                            // Clearing and copying happen in one transaction, which leaves the
                            // member from this response as the only stored Member.
                            realm.beginTransaction();
                            realm.clear(Member.class);
                            realm.copyToRealmOrUpdate(loginResponse.session.member);
                            realm.commitTransaction();

                            // Override the current local API key we use for requests to the new API key
                            authenticationInterceptor.setApiKey(loginResponse.session.apiKey);
                            // Called only after the member is stored and the key is switched, so
                            // the next screen finds both in place.
                            smsCodeView.proceed();
                        } else {
                            smsCodeView.showWrongCodeError();
                        }
                    }
                });
    }
}
