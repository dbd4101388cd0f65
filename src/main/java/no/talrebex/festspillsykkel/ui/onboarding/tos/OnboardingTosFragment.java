/*
 * Shows the terms-of-service step of onboarding and handles its three buttons. onAttach takes the
 * host activity as OnboardingActions. onCreateView inflates and binds the layout, injects the
 * AuthenticationInterceptor through a Dagger component and creates the custom-tabs helper, which
 * onStart and onStop bind and unbind. Accepting stores a preference flag, then moves to the
 * permission step or straight to MainActivity. Cancelling clears the session and restarts
 * onboarding. Screen views go to the analytics tracker fetched in onCreate, and clicks go to
 * Answers.
 */
package no.talrebex.festspillsykkel.ui.onboarding.tos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.App;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.ui.common.BaseFragment;
import no.talrebex.festspillsykkel.ui.main.MainActivity;
import no.talrebex.festspillsykkel.ui.onboarding.DaggerUiOnboardingComponent;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingActions;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingActivity;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingModule;
import no.talrebex.festspillsykkel.utils.ui.customtabs.CustomTabActivityHelper;
import no.talrebex.festspillsykkel.utils.ui.customtabs.CustomTabsUtils;
import no.talrebex.festspillsykkel.utils.ui.customtabs.WebViewFallback;

public class OnboardingTosFragment extends BaseFragment implements OnboardingTosView {
    private OnboardingActions onboardingActions;

    @Inject
    AuthenticationInterceptor authenticationInterceptor;
    @Bind(R.id.tv_tos_cancel)
    TextView cancelTextView;
    private Tracker mTracker;
    private CustomTabActivityHelper customTabActivityHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // The host activity must implement OnboardingActions; otherwise the cast fails and is
            // rethrown with the context's name in the message.
            onboardingActions = (OnboardingActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnboardingContract.UserActionsListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        }

        View view = inflater.inflate(R.layout.fragment_onboarding_tos, container, false);
        ButterKnife.bind(this, view);

        // Injection happens here rather than in onAttach, so authenticationInterceptor stays null
        // until the view has been created; clickCancel relies on it being set.
        DaggerUiOnboardingComponent.builder()
                .appComponent(App.get(getContext()).component())
                .onboardingModule(new OnboardingModule(this))
                .build().inject(this);

        customTabActivityHelper = new CustomTabActivityHelper();

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the shared Tracker instance.
        App application = (App) getActivity().getApplication();
        // onCreate runs before onResume, so the tracker is ready when the screen view is sent.
        mTracker = application.getDefaultTracker();
    }


    @Override
    public void onResume() {
        super.onResume();

        mTracker.setScreenName("Open TOS screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The helper is created in onCreateView, which runs before onStart, so it exists here. The
        // service stays bound only while the fragment is started.
        customTabActivityHelper.bindCustomTabsService(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        customTabActivityHelper.unbindCustomTabsService(getActivity());
    }

    @OnClick(R.id.btn_accept_tos)
    void acceptTosClick() {
        Answers.getInstance().logCustom(new CustomEvent("Accept terms"));
        // Store in shared preferences that TOS has been accepted
        SharedPreferences.Editor sharedPrefEditor = getContext().getSharedPreferences(getString(R.string.bysykkel_preferences), Context.MODE_PRIVATE).edit();
        sharedPrefEditor.putBoolean(getString(R.string.preference_tos_accepted), true);
        // apply writes to disk in the background, but the in-memory value is visible to later
        // reads at once.
        sharedPrefEditor.apply();

        // Show request permission fragment if on Android M or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onboardingActions.showPermissionConsentFragment();
        } else {
            // Otherwise go to main activity
            Intent intent = new Intent(getContext(), MainActivity.class);
            // CLEAR_TOP with NEW_TASK, followed by finish, takes the onboarding activity off the
            // back stack, so Back does not return to the terms.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        }

    }

    @OnClick(R.id.btn_full_terms)
    void clickFullTerms() {
        Answers.getInstance().logCustom(new CustomEvent("Open full terms"));

        // Opens the terms URL in a custom tab and passes a WebViewFallback, built with the terms
        // title, as the fallback handler.
        CustomTabActivityHelper.openCustomTab(getActivity(),
                CustomTabsUtils.getCustomTabsIntent(getContext()),
                Uri.parse(getString(R.string.terms_url)), new WebViewFallback(getString(R.string.terms)));
    }

    @OnClick(R.id.tv_tos_cancel)
    void clickCancel() {
        Answers.getInstance().logCustom(new CustomEvent("Log out from terms screen"));

        // The session is cleared before onboarding restarts, so the user must sign in again.
        authenticationInterceptor.clearSession();

        Intent intent = new Intent(getContext(), OnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();

    }
}
