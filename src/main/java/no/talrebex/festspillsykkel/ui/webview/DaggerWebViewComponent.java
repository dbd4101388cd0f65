/*
 * Builds the object graph that injects a WebviewActivity. The builder must receive an
 * AppComponent, initialize wraps that component's getAuthInterceptor in a provider, and the
 * activity injector pairs that provider with a no-op BaseActivity injector. Calling inject then
 * sets the activity's interceptor field, and each get asks the AppComponent again.
 */
package no.talrebex.festspillsykkel.ui.webview;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.AppComponent;
import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.ui.common.BaseActivity;

public final class DaggerWebViewComponent implements WebViewComponent {
  private Provider<AuthenticationInterceptor> getAuthInterceptorProvider;

  private MembersInjector<WebviewActivity> webviewActivityMembersInjector;

  private DaggerWebViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. The provider must exist before the members injector is
   * created, because create receives it as an argument.
   */
  private void initialize(final Builder builder) {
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
    // The BaseActivity step injects nothing here, so injection sets only the interceptor field.
    this.webviewActivityMembersInjector =
        WebviewActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), getAuthInterceptorProvider);
  }

  @Override
  public void inject(WebviewActivity webviewActivity) {
    webviewActivityMembersInjector.injectMembers(webviewActivity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public WebViewComponent build() {
      // Fails fast when appComponent was never called, since the provider would otherwise read a
      // null component.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerWebViewComponent(this);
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
