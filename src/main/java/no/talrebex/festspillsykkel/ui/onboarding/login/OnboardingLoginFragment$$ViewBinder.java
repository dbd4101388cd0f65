/*
 * Connects the login fragment's fields and click handlers to the views in its layout. bind looks
 * up each view by id, failing if one is missing, and stores it in the matching fragment field. It
 * then attaches debouncing click listeners that call login, clickCountryCode or createUser. unbind
 * clears the three view fields again.
 */
package no.talrebex.festspillsykkel.ui.onboarding.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import no.talrebex.festspillsykkel.R;

public class OnboardingLoginFragment$$ViewBinder<T extends no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.btn_request_sms_code, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btn_request_sms_code, "field 'btnLogin'");
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, which keeps a
    // double tap from calling login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'clickCountryCode'");
    target.tvCountryCode = finder.castView(view, R.id.tv_country_code, "field 'tvCountryCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCountryCode();
      }
    });
    // The create-user button gets only a listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_create_user, "method 'createUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createUser();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPhoneNumber = null;
    target.btnLogin = null;
    target.tvCountryCode = null;
  }
}
