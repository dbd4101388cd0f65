/*
 * Dagger component that wires the profile screen. The builder must be given both a ProfileModule
 * and an AppComponent. initialize then creates the providers. The three app-level providers each
 * wrap an AppComponent getter and reject null. The presenter provider combines the module with the
 * view, service, interceptor and Realm providers. inject sets the presenter on a ProfileFragment,
 * and getProfilePresenter asks the same provider again.
 */
package no.talrebex.festspillsykkel.ui.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.realm.Realm;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.AppComponent;
import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.services.BysykkelService;
import no.talrebex.festspillsykkel.ui.common.BaseFragment;

/**
 * A dagger component that will make the injections.
 * It can reference classes that are part of the {@link AppComponent}.
 */
public final class DaggerUiProfileComponent implements UiProfileComponent {
  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

  private Provider<ProfileView> provideViewProvider;

  private Provider<BysykkelService> getBysykkelServiceProvider;

  private Provider<AuthenticationInterceptor> getAuthInterceptorProvider;

  private Provider<Realm> getRealmProvider;

  private Provider<ProfilePresenter> providePresenterProvider;

  /**
   * This constructor is reached only through Builder.build, which has already checked that both
   * builder fields are set.
   */
  private DaggerUiProfileComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order is required: the view provider and the three app providers must exist before the
   * presenter factory receives them, and the presenter provider must exist before the members
   * injector.
   */
  private void initialize(final Builder builder) {  
    this.provideViewProvider = ProfileModule_ProvideViewFactory.create(builder.profileModule);
    // The anonymous factory keeps the AppComponent it saw at initialize time and calls
    // getBysykkelService again on every get; nothing is cached here.
    this.getBysykkelServiceProvider = new Factory<BysykkelService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public BysykkelService get() {  
        BysykkelService provided = appComponent.getBysykkelService();
        // A null from the app component surfaces only when a presenter is built, not when the
        // component is built.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getAuthInterceptorProvider = new Factory<AuthenticationInterceptor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AuthenticationInterceptor get() {  
        AuthenticationInterceptor provided = appComponent.getAuthInterceptor();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.getRealmProvider = new Factory<Realm>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Realm get() {  
        Realm provided = appComponent.getRealm();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.providePresenterProvider =
        ProfileModule_ProvidePresenterFactory.create(
            builder.profileModule,
            provideViewProvider,
            getBysykkelServiceProvider,
            getAuthInterceptorProvider,
            getRealmProvider);
    // BaseFragment gets Dagger's no-op injector, so injecting a ProfileFragment sets only its
    // presenter field.
    this.profileFragmentMembersInjector =
        ProfileFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), providePresenterProvider);
  }



  @Override
  public void inject(ProfileFragment fragment) {  
    profileFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public ProfilePresenter getProfilePresenter() {
    // Each call asks the provider again, so whether this presenter is the one injected into the
    // fragment depends on the presenter factory.
    return providePresenterProvider.get();
  }

  /**
   * Builds an instance of {@link UiProfileComponent} populated with the arguments provided to its
   * {@link Builder}.
   *
   * @return an instance of {@link UiProfileComponent}.
   */
  public static final class Builder {  
    /**
     * Both fields are set through setters that reject null, and build refuses to run while either
     * one is still unset.
     */
    private ProfileModule profileModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Finalize the construction of {@link UiProfileComponent}.
     */
    public UiProfileComponent build() {  
      if (profileModule == null) {
        throw new IllegalStateException("profileModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerUiProfileComponent(this);
    }

    public Builder profileModule(ProfileModule profileModule) {  
      if (profileModule == null) {
        throw new NullPointerException("profileModule");
      }
      this.profileModule = profileModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
