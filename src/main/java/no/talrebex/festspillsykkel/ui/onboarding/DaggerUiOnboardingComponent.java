/*
 * Builds the onboarding object graph and hands out views, presenters and field injection from it.
 * initialize creates one provider or members injector per binding, each after the providers it
 * takes. The inject and getter methods then only delegate to them. Values from the app-wide
 * component (authentication interceptor, Realm, Bysykkel service) come through small anonymous
 * factories that refuse null. Views and presenters come from OnboardingModule factories. Nothing
 * here wraps a provider in a cache, so each getter or inject call asks the module or app component
 * again. Callers must go through Builder, which requires both the module and the app component.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.realm.Realm;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.AppComponent;
import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.services.BysykkelService;
import no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginFragment;
import no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginFragment_MembersInjector;
import no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginPresenter;
import no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginView;
import no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodeFragment;
import no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodeFragment_MembersInjector;
import no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodePresenter;
import no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodeView;
import no.talrebex.festspillsykkel.ui.onboarding.tos.OnboardingTosFragment;
import no.talrebex.festspillsykkel.ui.onboarding.tos.OnboardingTosFragment_MembersInjector;

public final class DaggerUiOnboardingComponent implements UiOnboardingComponent {
  /**
   * Each injector and provider field below is assigned exactly once, in initialize, and never
   * reassigned afterwards.
   */
  private MembersInjector<OnboardingActivity> onboardingActivityMembersInjector;

  private MembersInjector<OnboardingLoginFragment> onboardingLoginFragmentMembersInjector;

  private MembersInjector<OnboardingSmsCodeFragment> onboardingSmsCodeFragmentMembersInjector;

  private MembersInjector<OnboardingTosFragment> onboardingTosFragmentMembersInjector;

  private Provider<OnboardingPresenter> provideOnboardingPresenterProvider;

  private Provider<OnboardingLoginPresenter> provideLoginPresenterProvider;

  private Provider<OnboardingSmsCodePresenter> provideSmsCodePresenterProvider;

  private Provider<OnboardingView> provideOnboardingViewProvider;

  private Provider<AuthenticationInterceptor> getAuthInterceptorProvider;

  private Provider<Realm> getRealmProvider;

  private Provider<OnboardingLoginView> provideLoginViewProvider;

  private Provider<BysykkelService> getBysykkelServiceProvider;

  private Provider<OnboardingSmsCodeView> provideSmsCodeViewProvider;

  /**
   * Private, so a component can only come from Builder.build, which has already checked that both
   * inputs are set.
   */
  private DaggerUiOnboardingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call receives the current value of the provider fields it is
   * given. A provider must therefore be assigned before any factory that takes it. For example,
   * provideOnboardingViewProvider and getAuthInterceptorProvider come before
   * provideOnboardingPresenterProvider. Moving a line down would pass null, which the factories'
   * asserts catch only when assertions are enabled.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideOnboardingViewProvider =
        OnboardingModule_ProvideOnboardingViewFactory.create(builder.onboardingModule);

    // Captures the app component once, when this factory is created. Each get then asks it again
    // for the interceptor and throws NullPointerException on null rather than letting null reach a
    // presenter or injected field.
    this.getAuthInterceptorProvider =
        new Factory<AuthenticationInterceptor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AuthenticationInterceptor get() {
            AuthenticationInterceptor provided = appComponent.getAuthInterceptor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The onboarding presenter is built from the view stored in the module plus the interceptor
    // above.
    this.provideOnboardingPresenterProvider =
        OnboardingModule_ProvideOnboardingPresenterFactory.create(
            builder.onboardingModule,
            provideOnboardingViewProvider,
            getAuthInterceptorProvider);

    // Same pattern as the interceptor factory: Realm is fetched from the app component on every
    // get, and a null result throws.
    this.getRealmProvider =
        new Factory<Realm>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Realm get() {
            Realm provided = appComponent.getRealm();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // MembersInjectors.noOp for the BaseActivity supertype means nothing is injected into
    // base-class fields. Only presenter, interceptor and Realm are set on the activity.
    this.onboardingActivityMembersInjector =
        OnboardingActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideOnboardingPresenterProvider,
            getAuthInterceptorProvider,
            getRealmProvider);

    this.provideLoginViewProvider =
        OnboardingModule_ProvideLoginViewFactory.create(builder.onboardingModule);

    this.getBysykkelServiceProvider =
        new Factory<BysykkelService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public BysykkelService get() {
            BysykkelService provided = appComponent.getBysykkelService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The login presenter combines the module's login view with the shared Bysykkel service and
    // interceptor providers.
    this.provideLoginPresenterProvider =
        OnboardingModule_ProvideLoginPresenterFactory.create(
            builder.onboardingModule,
            provideLoginViewProvider,
            getBysykkelServiceProvider,
            getAuthInterceptorProvider);

    this.onboardingLoginFragmentMembersInjector =
        OnboardingLoginFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideLoginPresenterProvider);

    this.provideSmsCodeViewProvider =
        OnboardingModule_ProvideSmsCodeViewFactory.create(builder.onboardingModule);

    // The SMS code presenter takes all three app-level values plus the SMS code view. It is the
    // only presenter wired here that also receives Realm.
    this.provideSmsCodePresenterProvider =
        OnboardingModule_ProvideSmsCodePresenterFactory.create(
            builder.onboardingModule,
            provideSmsCodeViewProvider,
            getBysykkelServiceProvider,
            getAuthInterceptorProvider,
            getRealmProvider);

    this.onboardingSmsCodeFragmentMembersInjector =
        OnboardingSmsCodeFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            provideSmsCodePresenterProvider);

    // The terms-of-service fragment gets only the interceptor; no presenter is injected into it.
    this.onboardingTosFragmentMembersInjector =
        OnboardingTosFragment_MembersInjector.create(
            MembersInjectors.noOp(), getAuthInterceptorProvider);
  }

  /**
   * Injecting the same activity twice runs every provider again and overwrites its fields with
   * newly fetched values.
   */
  @Override
  public void inject(OnboardingActivity activity) {
    onboardingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OnboardingLoginFragment fragment) {
    onboardingLoginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OnboardingSmsCodeFragment fragment) {
    onboardingSmsCodeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OnboardingTosFragment fragment) {
    onboardingTosFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call runs the provider again; since the module's provideOnboardingPresenter uses new, two
   * calls return two different presenter objects.
   */
  @Override
  public OnboardingPresenter getOnboardingPresenter() {
    return provideOnboardingPresenterProvider.get();
  }

  @Override
  public OnboardingLoginPresenter getLoginPresenter() {
    return provideLoginPresenterProvider.get();
  }

  @Override
  public OnboardingSmsCodePresenter getSmsCodePresenter() {
    return provideSmsCodePresenterProvider.get();
  }

  /**
   * Collects the two required inputs. Setters reject null at once and build rejects a missing one,
   * so a constructed component always has both.
   */
  public static final class Builder {
    private OnboardingModule onboardingModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first. So builder().build() with neither set throws
     * IllegalStateException naming onboardingModule, and only after that is supplied does it name
     * appComponent.
     */
    public UiOnboardingComponent build() {
      if (onboardingModule == null) {
        throw new IllegalStateException("onboardingModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerUiOnboardingComponent(this);
    }

    /**
     * Null throws NullPointerException naming the argument. A second call replaces the earlier
     * module, and the builder is returned for chaining.
     */
    public Builder onboardingModule(OnboardingModule onboardingModule) {
      if (onboardingModule == null) {
        throw new NullPointerException("onboardingModule");
      }
      this.onboardingModule = onboardingModule;
      return this;
    }

    /**
     * Same rules as onboardingModule: null throws at once, and a repeat call overwrites the stored
     * component.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
