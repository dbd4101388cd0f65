/*
 * Dagger component for the onboarding activity and its login, SMS-code and terms fragments, scoped
 * per activity. It takes shared objects from AppComponent and screen-specific bindings from
 * OnboardingModule. It exposes the three presenters directly and fills @Inject fields through the
 * inject methods.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import dagger.Component;

import no.talrebex.festspillsykkel.ActivityScope;
import no.talrebex.festspillsykkel.AppComponent;
import no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginFragment;
import no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginPresenter;
import no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodeFragment;
import no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodePresenter;
import no.talrebex.festspillsykkel.ui.onboarding.tos.OnboardingTosFragment;

@ActivityScope
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                OnboardingModule.class
        }
)
public interface UiOnboardingComponent {
    OnboardingPresenter getOnboardingPresenter();

    OnboardingLoginPresenter getLoginPresenter();

    OnboardingSmsCodePresenter getSmsCodePresenter();

    // Each inject overload fills the @Inject fields of that exact declared type only, so a new
    // screen needs its own overload here.
    void inject(OnboardingActivity activity);
    void inject(OnboardingLoginFragment fragment);
    void inject(OnboardingSmsCodeFragment fragment);
    void inject(OnboardingTosFragment fragment);
}
