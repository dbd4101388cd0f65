/*
 * Shows the screen where the user types the login code sent by SMS. It shows the number the code
 * went to and a two-minute countdown, and it hands the typed code to an injected presenter when
 * the button or the keyboard's action key is used. The presenter answers through proceed,
 * showWrongCodeError or showError. login puts the button into a disabled loading state, and each
 * error answer puts it back to normal. The host must implement OnboardingActions, which moves the
 * flow on to the terms screen. View subscriptions end with the view, and the timer is cancelled
 * with the fragment.
 */
package no.talrebex.festspillsykkel.ui.onboarding.smscode;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jakewharton.rxbinding.widget.RxTextView;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.App;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.ui.common.BaseFragment;
import no.talrebex.festspillsykkel.ui.onboarding.DaggerUiOnboardingComponent;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingActions;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingActivity;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingModule;
import no.talrebex.festspillsykkel.utils.rx.RxUtils;
import no.talrebex.festspillsykkel.utils.ui.UiUtils;

import rx.subscriptions.CompositeSubscription;

public class OnboardingSmsCodeFragment extends BaseFragment implements OnboardingSmsCodeView {
    @Bind(R.id.tv_code_sent_to) TextView tvCodeSentTo;
    @Bind(R.id.tv_sms_timeout) TextView tvSmsTimeout;
    @Bind(R.id.til_sms_code) TextInputLayout tilSmsCode;
    @Bind(R.id.btn_proceed_sms_login) ImageButton btnLogin;

    private OnboardingActions onboardingActions;
    /**
     * Holds the editor-action and text-change subscriptions of the current view.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Stays null until the first view is created, and is set back to null in onDestroy.
     */
    private CountDownTimer smsTimeoutTimer = null;

    private Tracker mTracker;
    /**
     * The last error snackbar shown; kept so that typing or pausing can dismiss it.
     */
    private Snackbar visibleSnackbar;
    @Inject OnboardingSmsCodePresenter presenter;

    public OnboardingSmsCodeFragment() {}

    /**
     * The keys stored here are read back in onCreateView. code may be null, and then the field
     * starts empty.
     */
    public static OnboardingSmsCodeFragment newInstance(String countryCode, String sentToNumber, String code) {
        Bundle arguments = new Bundle();
        arguments.putString("countryCode", countryCode);
        arguments.putString("sentToNumber", sentToNumber);
        arguments.putString("code", code);
        OnboardingSmsCodeFragment smsCodeFragment = new OnboardingSmsCodeFragment();
        smsCodeFragment.setArguments(arguments);

        return smsCodeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_sms_code, container, false);

        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their status
        // bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.blue));
        }

        // Bind the views using ButterKnife
        ButterKnife.bind(this, view);

        // Injection must be done before the listeners below can call login, because login uses
        // presenter.
        DaggerUiOnboardingComponent.builder()
                .appComponent(App.get(getContext()).component())
                .onboardingModule(new OnboardingModule(this))
                .build()
                .inject(this);

        String countryCode = getArguments().getString("countryCode");
        String unformattedNumber = getArguments().getString("sentToNumber");
        // Splits the number as 3, 2 and the rest: "12345678" gives "123 45 678", and with country
        // code "+47" the text becomes "+47 123 45 678". A number shorter than five characters
        // makes substring throw.
        String splitNumber = unformattedNumber.substring(0, 3) + " " + unformattedNumber.substring(3, 5) + " " + unformattedNumber.substring(5, unformattedNumber.length());
        String formattedNumber = countryCode + " " + splitNumber;
        tvCodeSentTo.setText(String.format(getString(R.string.sms_sent_to), formattedNumber));

        // Runs on every view creation; startSmsTimeoutTimer cancels any earlier timer first.
        startSmsTimeoutTimer();

        // A code passed to newInstance fills the field, so the user only has to confirm it.
        if (getArguments().getString("code") != null) {
            tilSmsCode.getEditText().setText(getArguments().getString("code"));
        }

        // Sent before the editor-action subscription below is made, so it does not reach login.
        tilSmsCode.getEditText().onEditorAction(EditorInfo.IME_ACTION_GO);
        // Sets the enabled and clickable flags that the editor-action guard below checks.
        setButtonStateNormal();

        RxUtils.addToCompositeSubscription(subscriptions,
                RxTextView.editorActionEvents(tilSmsCode.getEditText())
                        .subscribe(event -> {
                            // While a request is in flight the button is disabled and not
                            // clickable, so the keyboard action cannot send a second code.
                            if (btnLogin.isEnabled() && btnLogin.isClickable()) {
                                login();
                            }
                        }));

        RxUtils.addToCompositeSubscription(subscriptions,
                RxTextView.textChangeEvents(tilSmsCode.getEditText())
                        .subscribe(event -> {
                            // Any edit to the code hides the current error snackbar.
                            if (visibleSnackbar != null && visibleSnackbar.isShown()) {
                                visibleSnackbar.dismiss();
                            }
                        }));

        return view;
    }

    private void startSmsTimeoutTimer() {
        // A timer left from an earlier view of this fragment stops, so one timer writes the text.
        if (smsTimeoutTimer != null) {
            smsTimeoutTimer.cancel();
        }
        // 120000 ms in total with a tick every 1000 ms, which makes a two-minute countdown with
        // one update per second.
        smsTimeoutTimer = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinish) {
                // The milliseconds are turned into whole seconds and then into minutes and
                // seconds: 65000 ms gives 65 s, which shows as "01:05".
                tvSmsTimeout.setText(String.format(getString(R.string.sms_timeout), DateUtils.formatElapsedTime(millisUntilFinish / 1000)));
            }

            public void onFinish() {
                tvSmsTimeout.setText(R.string.sms_timeout_end);
            }

        }.start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host cannot be cast, the error is thrown again with a message that names the
            // host.
            onboardingActions = (OnboardingActions)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnboardingActions");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracker is fetched once here and used on every resume.
        mTracker = ((App) getActivity().getApplication()).getDefaultTracker();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a new screen-view hit under this name.
        mTracker.setScreenName("Open SMS code screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Keeps a snackbar from staying on screen after the user leaves.
        if (visibleSnackbar != null && visibleSnackbar.isShown()) {
            visibleSnackbar.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the editor-action and text subscriptions made in onCreateView, which makes them
        // again for the next view.
        RxUtils.clearIfNotNull(subscriptions);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer is cancelled only here, so it keeps counting while the view is destroyed and
        // rebuilt.
        if (smsTimeoutTimer != null) {
            smsTimeoutTimer.cancel();
            smsTimeoutTimer = null;
        }
    }

    @OnClick(R.id.btn_proceed_sms_login)
    void login() {
        setButtonStateLoading();
        presenter.loginWithSmsCode(tilSmsCode.getEditText().getText().toString());
    }

    /**
     * Logs a successful login, closes the keyboard through the host (so the host must be an
     * OnboardingActivity), and then asks the host to show the terms screen.
     */
    public void proceed() {
        // Log Login event for Answers
        Answers.getInstance().logLogin(new LoginEvent().putSuccess(true));

        ((OnboardingActivity)getActivity()).closeKeyboard();
        onboardingActions.showTosFragment();
    }

    public void showWrongCodeError() {
        // Dropped after detach, as in showError.
        if (getActivity() != null) {
            visibleSnackbar = UiUtils.getSnackbar(
                    getView(),
                    getString(R.string.error_login_wrong_sms_code),
                    R.drawable.error_icon);
            visibleSnackbar.show();
            setButtonStateNormal();
        }
    }

    public void showError() {
        // An answer can arrive after the fragment is detached. In that case nothing is shown and
        // the button keeps its loading state.
        if (getActivity() != null) {
            visibleSnackbar = UiUtils.getSnackbar(
                    getView(),
                    getString(R.string.error_no_connection),
                    R.drawable.error_icon);
            visibleSnackbar.show();
            setButtonStateNormal();
        }
    }

    /**
     * Turns both flags back on, so the tap and the editor-action guard can start a login again.
     */
    private void setButtonStateNormal() {
        btnLogin.setEnabled(true);
        btnLogin.setClickable(true);
        btnLogin.setImageResource(R.drawable.arrow_next);
        btnLogin.setBackgroundResource(R.drawable.button_loading);
    }

    private void setButtonStateLoading() {
        btnLogin.setEnabled(false);
        btnLogin.setClickable(false);
        btnLogin.setBackgroundResource(R.drawable.button_loading_clicked);
        btnLogin.setImageResource(R.drawable.animation_loading_dots);
        // getDrawable returns the image set just above, which is cast to AnimationDrawable and
        // started so that the dots animate.
        AnimationDrawable animationDrawable = (AnimationDrawable) btnLogin.getDrawable();
        animationDrawable.start();
    }
}
