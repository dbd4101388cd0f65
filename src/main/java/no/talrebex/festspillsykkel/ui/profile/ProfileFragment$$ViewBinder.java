/*
 * Binds the profile fragment's three row layouts and three text views to its fields. It also
 * attaches debouncing click listeners to the log-out, settings, chat and conversation-list
 * buttons, which call the matching fragment methods. findRequiredView throws when an id is missing
 * from the layout. castView casts the view to the field's declared type, ViewGroup or TextView.
 */
package no.talrebex.festspillsykkel.ui.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import no.talrebex.festspillsykkel.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_name, "field 'layoutName'");
    target.layoutName = finder.castView(view, R.id.layout_name, "field 'layoutName'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.layout_mobile, "field 'layoutMobile'");
    target.layoutMobile = finder.castView(view, R.id.layout_mobile, "field 'layoutMobile'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.layout_email, "field 'layoutEmail'");
    target.layoutEmail = finder.castView(view, R.id.layout_email, "field 'layoutEmail'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    // The four buttons are not stored in fields. They only get listeners that forward the click to
    // the fragment.
    view = finder.findRequiredView(source, R.id.btn_log_out, "method 'clickLogOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLogOut();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_settings, "method 'clickSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chat_with_us, "method 'clickChatWithUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickChatWithUs();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_open_conversations, "method 'clickOpenConversations'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOpenConversations();
      }
    });
  }

  /**
   * Clears all six stored view fields so the fragment stops referencing the destroyed view
   * hierarchy; the button listeners are not touched.
   */
  @Override public void unbind(T target) {
    target.layoutName = null;
    target.tvName = null;
    target.layoutMobile = null;
    target.tvMobile = null;
    target.layoutEmail = null;
    target.tvEmail = null;
  }
}
