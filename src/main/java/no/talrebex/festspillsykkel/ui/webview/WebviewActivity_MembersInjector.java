/*
 * Dagger members injector for WebviewActivity. It first runs the BaseActivity injector on the
 * instance, then sets the activity's own authenticationInterceptor field from its provider.
 */
package no.talrebex.festspillsykkel.ui.webview;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.ui.common.BaseActivity;

public final class WebviewActivity_MembersInjector implements MembersInjector<WebviewActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  public WebviewActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authenticationInterceptorProvider != null;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public void injectMembers(WebviewActivity instance) {
    // A null instance fails here, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled before the subclass field, so the order follows the class
    // hierarchy.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection; whether it hands back a shared instance depends on
    // how it is bound.
    instance.authenticationInterceptor = authenticationInterceptorProvider.get();
  }

  public static MembersInjector<WebviewActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    return new WebviewActivity_MembersInjector(supertypeInjector, authenticationInterceptorProvider);
  }
}
