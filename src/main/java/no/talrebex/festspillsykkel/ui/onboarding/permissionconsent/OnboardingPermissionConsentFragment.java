/*
 * Onboarding step that asks for fine location access and calls the host's startMainActivity once
 * access is held. onAttach requires the host activity to implement OnboardingActions. onCreate
 * takes the analytics Tracker from the App application, and requestMandatoryPermissions uses both.
 * If access is already granted, the request is skipped. Otherwise, onRequestPermissionsResult
 * either proceeds, shows a dialog leading to the app's settings, or shows a toast.
 */
package no.talrebex.festspillsykkel.ui.onboarding.permissionconsent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import no.talrebex.festspillsykkel.App;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingActions;
import no.talrebex.festspillsykkel.utils.Utils;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class OnboardingPermissionConsentFragment extends Fragment {

    /**
     * Request code passed with the permission request; onRequestPermissionsResult acts only on
     * this value and ignores any other code.
     */
    private static final int PERMISSION_REQUEST_LOCATION = 1;

    private OnboardingActions onboardingActions;

    private Tracker mTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        }

        final View view = inflater.inflate(R.layout.fragment_onboarding_permission_consent, container, false);
        // Binding after inflation attaches the debounced click handler for the permission button.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the application class is App and throws ClassCastException otherwise.
        App application = (App) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casting at attach time fails fast with a clearer message when the host lacks
            // OnboardingActions, instead of failing at the first tap.
            onboardingActions = (OnboardingActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnboardingContract.UserActionsListener");
        }
    }

    @OnClick(R.id.btn_permissions)
    void grantPermissionClick() {
        requestMandatoryPermissions();
    }

    public void requestMandatoryPermissions() {
        // The screen-view hit is sent only when the system permission dialog is about to appear,
        // not when access is already held.
        if (!Utils.isPermissionsGranted(getContext(), ACCESS_FINE_LOCATION)) {
            mTracker.setScreenName("Open permissions screen");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            // Calling the fragment's own requestPermissions routes the answer to this fragment's
            // onRequestPermissionsResult rather than to the activity.
            requestPermissions(new String[]{ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_LOCATION);
        } else {
            onboardingActions.startMainActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_LOCATION:
                // One permission was requested, so exactly one result is expected; an empty array,
                // as when the request is interrupted, is treated as a denial.
                if (grantResults.length == 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // permission granted
                    Answers.getInstance().logCustom(new CustomEvent("Accept location access"));
                    onboardingActions.startMainActivity();
                } else {

                    // permission denied, show dialog directing user to settings or a toast
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            ACCESS_FINE_LOCATION);
                    // After a denial, false means the system will not show its dialog again (for
                    // example after "don't ask again"), so the only way forward is the settings
                    // screen; true means the user can be asked again, so a toast is enough.
                    if (!showRationale) {

                        new AlertDialog.Builder(getContext())
                                .setMessage(getString(R.string.grant_permission_rationale))
                                .setPositiveButton(R.string.open_settings, (dialog, id) -> {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", getActivity().getPackageName(), null));
                                    // Settings is opened as a separate task, so the user returns
                                    // to this screen with back.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                })
                                .setNegativeButton(R.string.close, (dialog, id) -> dialog.dismiss())
                                .show();
                    } else {
                        Answers.getInstance().logCustom(new CustomEvent("Decline location access"));
                        Toast.makeText(getContext(), R.string.need_access_to_position, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
