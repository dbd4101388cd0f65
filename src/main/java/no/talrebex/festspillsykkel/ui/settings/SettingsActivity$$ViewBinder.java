/*
 * Connects SettingsActivity to its layout through ButterKnife. bind looks up the version TextView
 * and six clickable rows in the source view, stores the TextView in the activity's field, and
 * sends each row's click to the matching activity method. findRequiredView fails when an id is
 * absent, and its description string names the field or method in the error. Each listener is a
 * DebouncingOnClickListener, which suppresses rapid repeated clicks. unbind only nulls the
 * TextView field, so the click listeners stay attached to their views.
 */
package no.talrebex.festspillsykkel.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import no.talrebex.festspillsykkel.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version_info, "field 'tvVersionInfo'");
    // castView checks the found view against the field's TextView type and uses the same
    // description if the types don't match.
    target.tvVersionInfo = finder.castView(view, R.id.tv_version_info, "field 'tvVersionInfo'");
    view = finder.findRequiredView(source, R.id.layout_row_q_and_a, "method 'clickQAndA'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickQAndA();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_row_contact_support, "method 'clickContactSupport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickContactSupport();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_row_terms, "method 'clickTerms'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickTerms();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_row_privacy, "method 'clickPrivacy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickPrivacy();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_row_oss_libraries, "method 'clickOssLibraries'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickOssLibraries();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_row_about_the_app, "method 'clickAboutTheApp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickAboutTheApp();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvVersionInfo = null;
  }
}
