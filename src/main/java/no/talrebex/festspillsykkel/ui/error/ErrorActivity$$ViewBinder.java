/*
 * Binds ErrorActivity's views and click handler: it looks up each view by resource ID, casts it
 * into the target's fields and gathers four views into contentViews. The lookups are "required",
 * so a missing ID fails during binding. unbind nulls the same fields.
 */
package no.talrebex.festspillsykkel.ui.error;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import no.talrebex.festspillsykkel.R;

public class ErrorActivity$$ViewBinder<T extends ErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    // The button's view is kept after the cast so the click listener can be attached to it. The
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.btn_error_resolve, "field 'btnErrorResolve' and method 'clickErrorResolve'");
    target.btnErrorResolve = finder.castView(view, R.id.btn_error_resolve, "field 'btnErrorResolve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickErrorResolve();
      }
    });
    // The title, text and button are looked up again here so they also appear in the list,
    // together with the warning icon that has no field of its own.
    target.contentViews = ButterKnife.Finder.listOf(
        finder.findRequiredView(source, R.id.tv_title, "field 'contentViews'"), 
        finder.findRequiredView(source, R.id.iv_warning, "field 'contentViews'"), 
        finder.findRequiredView(source, R.id.tv_text, "field 'contentViews'"), 
        finder.findRequiredView(source, R.id.btn_error_resolve, "field 'contentViews'"));
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the click listener stays on the button view.
    target.tvTitle = null;
    target.tvText = null;
    target.btnErrorResolve = null;
    target.contentViews = null;
  }
}
