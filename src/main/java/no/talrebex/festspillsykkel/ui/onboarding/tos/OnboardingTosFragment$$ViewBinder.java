/*
 * Binds the terms-of-service fragment's views to its fields and click handlers. The cancel text
 * view is looked up, stored in the fragment and given a listener that calls clickCancel. The
 * accept and full-terms buttons get listeners only, calling acceptTosClick and clickFullTerms.
 * Each listener is a ButterKnife debouncing listener, which drops a repeated click that arrives
 * before the first one has been handled.
 */
package no.talrebex.festspillsykkel.ui.onboarding.tos;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import no.talrebex.festspillsykkel.R;

public class OnboardingTosFragment$$ViewBinder<T extends OnboardingTosFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_tos_cancel, "field 'cancelTextView' and method 'clickCancel'");
    target.cancelTextView = finder.castView(view, R.id.tv_tos_cancel, "field 'cancelTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_accept_tos, "method 'acceptTosClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.acceptTosClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_full_terms, "method 'clickFullTerms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFullTerms();
      }
    });
  }

  /**
   * Only cancelTextView is held in a field, so it is the only reference to clear; the buttons were
   * never stored.
   */
  @Override public void unbind(T target) {
    target.cancelTextView = null;
  }
}
