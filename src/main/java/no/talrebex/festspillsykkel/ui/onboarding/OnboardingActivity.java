/*
 * Hosts the onboarding screens in a single fragment container and moves between login, SMS code,
 * terms of service, location permission consent and the main activity. onCreate injects its
 * dependencies, then picks a starting screen from the location permission and a stored
 * terms-accepted flag. The terms and permission steps clear the back stack before replacing the
 * fragment. After that, Back finishes the activity instead of returning to earlier steps.
 * startMainActivity chooses between the main screen and a fresh onboarding based on whether Realm
 * holds a member with an id.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;
import io.realm.Realm;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.App;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.AuthenticationInterceptor;
import no.talrebex.festspillsykkel.data.api.model.Member;
import no.talrebex.festspillsykkel.ui.common.BaseActivity;
import no.talrebex.festspillsykkel.ui.main.MainActivity;
import no.talrebex.festspillsykkel.ui.onboarding.login.OnboardingLoginFragment;
import no.talrebex.festspillsykkel.ui.onboarding.permissionconsent.OnboardingPermissionConsentFragment;
import no.talrebex.festspillsykkel.ui.onboarding.smscode.OnboardingSmsCodeFragment;
import no.talrebex.festspillsykkel.ui.onboarding.tos.OnboardingTosFragment;
import no.talrebex.festspillsykkel.utils.Utils;

public class OnboardingActivity extends BaseActivity implements OnboardingView, OnboardingActions {
    @Inject
    OnboardingPresenter presenter;
    @Inject
    AuthenticationInterceptor authInterceptor;
    @Inject
    Realm realm;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preferences must be opened here, before the terms check below and before any
        // navigation callback reads the accepted flag.
        sharedPreferences = getSharedPreferences(getString(R.string.bysykkel_preferences), Context.MODE_PRIVATE);

        ButterKnife.bind(this);

        // Injection has to finish before presenter.canProceed below. The module receives this
        // activity as its OnboardingView.
        DaggerUiOnboardingComponent.builder()
                .appComponent(App.get(this).component())
                .onboardingModule(new OnboardingModule(this))
                .build().inject(this);

        // With permission granted and terms accepted, the presenter is asked to proceed, and
        // execution still continues to the login check below. Otherwise, a signedUpFromWebView
        // extra shows the terms screen and returns early, without a back-stack entry. With
        // neither, control falls through to the login screen.
        if (Utils.isPermissionsGranted(this, ACCESS_FINE_LOCATION)
                && sharedPreferences.getBoolean(getString(R.string.preference_tos_accepted), false)) {
            presenter.canProceed();
        } else if (getIntent().getBooleanExtra("signedUpFromWebView", false)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, new OnboardingTosFragment())
                    .commit();
            return;
        }

        // On recreation the fragment manager restores the previous fragment itself, so the login
        // screen is only placed on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, OnboardingLoginFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_onboarding;
    }

    @Override
    public void onBackPressed() {
        // With nothing on the back stack, Back closes onboarding. Otherwise it pops synchronously,
        // for example from the SMS code screen back to login.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void showSmsCodeFragment(String countryCode, String sentToNumber, String code) {
        // Added to the back stack, so Back from SMS code entry returns to the login fragment it
        // replaced.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.fragment, OnboardingSmsCodeFragment.newInstance(countryCode, sentToNumber, code))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showPermissionConsentFragment() {
        // If location access is already granted, the consent screen is skipped entirely and the
        // user goes straight to the main activity.
        if (Utils.isPermissionsGranted(this, ACCESS_FINE_LOCATION)) {
            startMainActivity();
        } else {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the consent screen
            // starts with an empty back stack.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.fragment, new OnboardingPermissionConsentFragment())
                    .commit();
        }
    }

    @Override
    public void showTosFragment() {
        // The flag defaults to false. When it is already true, this step is skipped for the
        // permission step, which may itself skip to the main activity.
        if (!sharedPreferences.getBoolean(getString(R.string.preference_tos_accepted), false)) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.fragment, new OnboardingTosFragment())
                    .commit();
        } else {
            showPermissionConsentFragment();
        }
    }

    @Override
    public void startMainActivity() {
        // A user counts as logged in only when Realm holds a Member whose id is non-null; only the
        // first stored Member is checked.
        Member member = realm.where(Member.class).findFirst();
        if(member != null && member.getId() != null) {
            // The member id is registered with Intercom before the activity stack is cleared and
            // the main screen starts.
            Intercom.client().registerIdentifiedUser(new Registration().withUserId(member.getId()));
            Utils.startActivityAndClearBackStack(this, MainActivity.class);
        }else{
            // User is not logged in, reset apiKey and start the onboarding process.
            authInterceptor.setApiKey(null);
            Utils.startActivityAndClearBackStack(this, OnboardingActivity.class);
        }
    }

    /**
     * Hides the soft keyboard for the whole window by using the decor view's token, with no extra
     * flags.
     */
    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
