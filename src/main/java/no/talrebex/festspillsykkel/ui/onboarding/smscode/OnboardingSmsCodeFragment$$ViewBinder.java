/*
 * Looks up the four views of the SMS code screen in the given source by id, casts each into the
 * matching field of the target fragment, and makes a tap on the login button call the fragment's
 * login. unbind sets the same four fields back to null, so the fragment keeps no views once they
 * are released.
 */
package no.talrebex.festspillsykkel.ui.onboarding.smscode;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import no.talrebex.festspillsykkel.R;

public class OnboardingSmsCodeFragment$$ViewBinder<T extends no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodeFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each description string names the field it fills, so a lookup or cast that fails can say
        // which binding it was.
        view = finder.findRequiredView(source, R.id.tv_code_sent_to, "field 'tvCodeSentTo'");
        target.tvCodeSentTo = finder.castView(view, R.id.tv_code_sent_to, "field 'tvCodeSentTo'");
        view = finder.findRequiredView(source, R.id.tv_sms_timeout, "field 'tvSmsTimeout'");
        target.tvSmsTimeout = finder.castView(view, R.id.tv_sms_timeout, "field 'tvSmsTimeout'");
        view = finder.findRequiredView(source, R.id.til_sms_code, "field 'tilSmsCode'");
        target.tilSmsCode = finder.castView(view, R.id.til_sms_code, "field 'tilSmsCode'");
        // One view serves both a field and a click method, so its description names both.
        view = finder.findRequiredView(source, R.id.btn_proceed_sms_login, "field 'btnLogin' and method 'login'");
        target.btnLogin = finder.castView(view, R.id.btn_proceed_sms_login, "field 'btnLogin'");
        // ButterKnife's debouncing listener drops taps that come too soon after one it has just
        // handled, so a fast double tap does not send two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.login();
            }
        });
    }

    /**
     * Clears exactly the fields that bind set; any later use of these fields before the next bind
     * finds null.
     */
    @Override public void unbind(T target) {
        target.tvCodeSentTo = null;
        target.tvSmsTimeout = null;
        target.tilSmsCode = null;
        target.btnLogin = null;
    }
}
