/*
 * Login screen of onboarding, where the user picks a country code and types a phone number to ask
 * for an SMS code, or opens a sign-up web page. login puts the send button into a loading state
 * and hands both values to the presenter. The presenter later calls back proceedToSmsCodeInput or
 * one of the show methods, and the show methods restore the button and show a snackbar.
 * Keyboard-action and text-change subscriptions are added in onResume and passed for clearing in
 * onPause.
 */
package no.talrebex.festspillsykkel.ui.onboarding.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jakewharton.rxbinding.widget.RxTextView;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.App;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.ui.common.BaseFragment;
import no.talrebex.festspillsykkel.ui.onboarding.DaggerUiOnboardingComponent;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingActions;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingModule;
import no.talrebex.festspillsykkel.ui.onboarding.selectcountry.OnboardingSelectCountryActivity;
import no.talrebex.festspillsykkel.ui.webview.WebviewActivity;
import no.talrebex.festspillsykkel.utils.rx.RxUtils;
import no.talrebex.festspillsykkel.utils.ui.UiUtils;
import no.talrebex.festspillsykkel.utils.ui.customtabs.CustomTabActivityHelper;

import rx.subscriptions.CompositeSubscription;

public class OnboardingLoginFragment extends BaseFragment implements OnboardingLoginView {
    @Inject
    OnboardingLoginPresenter presenter;

    @Bind(R.id.btn_request_sms_code)
    ImageButton btnLogin;

    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;

    @Bind(R.id.tv_country_code)
    TextView tvCountryCode;

    /**
     * The hosting activity, cast in onAttach. It is what actually swaps in the SMS-code fragment.
     */
    private OnboardingActions onboardingActions;
    /**
     * The last snackbar shown, kept so that typing or a new login attempt can dismiss it.
     */
    private Snackbar visibleSnackbar;
    private CustomTabActivityHelper customTabActivityHelper;

    /**
     * Holds the subscriptions from setupTextViews. Because setupTextViews runs on every onResume,
     * onPause passes this to RxUtils.clearIfNotNull before the next resume adds more.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static final int REQUEST_CODE_COUNTRY_SELECTED = 1;
    private Tracker mTracker;


    public static OnboardingLoginFragment newInstance() {
        return new OnboardingLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window.setStatusBarColor exists from API 21 (Lollipop) on, so older devices keep their
        // default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.blue));
        }
        View view = inflater.inflate(R.layout.fragment_onboarding_login, container, false);
        ButterKnife.bind(this, view);
        // The module is given this fragment. A fresh component, and with it a fresh
        // activity-scoped presenter, is built each time the view is created.
        DaggerUiOnboardingComponent.builder()
                .appComponent(App.get(getContext()).component())
                .onboardingModule(new OnboardingModule(this))
                .build()
                .inject(this);

        customTabActivityHelper = new CustomTabActivityHelper();
        setButtonStateNormal();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The custom-tabs service is bound here and unbound in onStop, keeping the two calls
        // paired for each start/stop cycle.
        customTabActivityHelper.bindCustomTabsService(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = ((App) getActivity().getApplication()).getDefaultTracker();
        mTracker.setScreenName("Open login screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    @Override
    public void onResume() {
        super.onResume();
        setupTextViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        RxUtils.clearIfNotNull(subscriptions);
    }

    @Override
    public void onStop() {
        super.onStop();
        customTabActivityHelper.unbindCustomTabsService(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host activity that does not implement OnboardingActions fails here, at attach
            // time, rather than later when the SMS-code fragment is requested.
            onboardingActions = (OnboardingActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() +
                    " must implement OnboardingContract.UserActionsListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restore State Here
        if (savedInstanceState != null && etPhoneNumber != null) {
            // Reads back the phoneNumber key written by onSaveInstanceState. If that key is
            // missing, getString gives null.
            etPhoneNumber.setText(savedInstanceState.getString("phoneNumber"));
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save Instance State Here
        if (etPhoneNumber != null && etPhoneNumber.getText() != null) {
            outState.putString("phoneNumber", etPhoneNumber.getText().toString());
        }
    }

    private void setupTextViews() {
        etPhoneNumber.onEditorAction(EditorInfo.IME_ACTION_GO);
        RxUtils.addToCompositeSubscription(subscriptions, RxTextView.editorActionEvents(etPhoneNumber)
                .subscribe(textViewEditorActionEvent -> {
                    // The keyboard action submits only when the button is not in its loading state
                    // and the field is non-empty. A key press during a pending request therefore
                    // sends nothing.
                    if (btnLogin.isEnabled() && btnLogin.isClickable() && etPhoneNumber.getText().length() != 0) {
                        this.login();
                    }
                }));

        RxUtils.addToCompositeSubscription(subscriptions, RxTextView.textChangeEvents(etPhoneNumber)
                .subscribe(textViewTextChangeEvent -> hideSnackbar()));

    }

    @OnClick(R.id.btn_request_sms_code)
    void login() {
        hideSnackbar();
        // The loading state disables the button until one of the show methods calls
        // setButtonStateNormal. proceedToSmsCodeInput leaves it in the loading state.
        setButtonStateLoading();
        presenter.login(tvCountryCode.getText().toString(), etPhoneNumber.getText().toString());
    }

    @OnClick(R.id.btn_create_user)
    void createUser() {
        mTracker.setScreenName("Open sign up screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        intent.putExtra("extra.url", getString(R.string.register_url));
        intent.putExtra("extra.title", getString(R.string.buy_subscription));
        Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(
                getActivity(), R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
        getActivity().startActivity(intent, bundle);
    }

    @Override
    public void proceedToSmsCodeInput(String countryCode, String numberEntered, String testCode) {
        // Navigation is delegated to the host activity. testCode may be null or empty when the
        // reply carried no code.
        onboardingActions.showSmsCodeFragment(countryCode, numberEntered, testCode);
    }

    @Override
    public void showAreYouRegisteredMessage() {
        // Like showError, a reply that arrives after the fragment has detached is dropped.
        if (getActivity() != null) {
            setButtonStateNormal();
            visibleSnackbar = UiUtils.getSnackbar(getView(), getString(R.string.error_user_not_found), R.drawable.error_icon);
            visibleSnackbar.show();
        }
    }

    @Override
    public void showErrorOccuredWhenRequestingSmsCode() {
        if (getActivity() != null) {
            setButtonStateNormal();
            visibleSnackbar = UiUtils.getSnackbar(getView(), getString(R.string.error_login_generic), R.drawable.error_icon);
            visibleSnackbar.show();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        if (getActivity() != null) {
            // The throwable itself is not shown, so every request failure gets the same
            // no-connection message.
            setButtonStateNormal();
            visibleSnackbar = UiUtils.getSnackbar(getView(), getString(R.string.error_no_connection), R.drawable.error_icon);
            visibleSnackbar.show();
        }
    }

    private void setButtonStateNormal() {
        // Both button-state methods set clickable, enabled and both drawables together. This gives
        // the keyboard-action check in setupTextViews a consistent state to read.
        btnLogin.setClickable(true);
        btnLogin.setEnabled(true);
        btnLogin.setImageResource(R.drawable.arrow_next);
        btnLogin.setBackgroundResource(R.drawable.button_loading);
    }

    private void setButtonStateLoading() {
        btnLogin.setClickable(false);
        btnLogin.setEnabled(false);
        btnLogin.setBackgroundResource(R.drawable.button_loading_clicked);
        // The cast on the next line needs animation_loading_dots to be an animation-list drawable.
        // The image must be set first so that getDrawable returns it.
        btnLogin.setImageResource(R.drawable.animation_loading_dots);
        ((AnimationDrawable) btnLogin.getDrawable()).start();
    }

    private void hideSnackbar() {
        if (visibleSnackbar != null && visibleSnackbar.isShown()) {
            visibleSnackbar.dismiss();
        }
    }

    @OnClick(R.id.tv_country_code)
    public void clickCountryCode() {
        Intent intent = new Intent(getActivity(), OnboardingSelectCountryActivity.class);
        Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(
                getContext(), R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
        // Calling the fragment's own startActivityForResult routes the picker's result back to
        // this fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_COUNTRY_SELECTED, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // check that it is the country selection with an OK result
        if (requestCode == REQUEST_CODE_COUNTRY_SELECTED) {
            if (resultCode == Activity.RESULT_OK) {
                // The label shows the picker's countryCode extra as given, and login later sends
                // that exact text as the country code.
                tvCountryCode.setText(data.getStringExtra("countryCode"));
            }
        }
    }

}
