/*
 * Shows the logged-in member's name, mobile and email, and offers log-out, settings and Intercom
 * chat actions. onCreateView binds the views, builds the Dagger component with this fragment as
 * the view, and asks the injected presenter for the member profile. showMemberData and
 * startOnboardingActivity are the ProfileView callbacks. onPause and onDestroy are forwarded to
 * the presenter before the superclass runs. Logging out, whether by confirmed button or by an
 * empty profile, stops MainActivity's polling, resets Intercom and calls presenter.logOut.
 */
package no.talrebex.festspillsykkel.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import io.intercom.android.sdk.Intercom;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.App;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Member;
import no.talrebex.festspillsykkel.ui.common.BaseFragment;
import no.talrebex.festspillsykkel.ui.main.MainActivity;
import no.talrebex.festspillsykkel.ui.onboarding.OnboardingActivity;
import no.talrebex.festspillsykkel.ui.settings.SettingsActivity;
import no.talrebex.festspillsykkel.utils.Utils;

public class ProfileFragment extends BaseFragment implements ProfileView {

    @Inject
    ProfilePresenter presenter;

    @Bind(R.id.layout_name)
    ViewGroup layoutName;

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.layout_mobile)
    ViewGroup layoutMobile;

    @Bind(R.id.tv_mobile)
    TextView tvMobile;

    @Bind(R.id.layout_email)
    ViewGroup layoutEmail;

    @Bind(R.id.tv_email)
    TextView tvEmail;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);

        DaggerUiProfileComponent.builder()
                .appComponent(App.get(getContext()).component())
                .profileModule(new ProfileModule(this))
                .build().inject(this);

        // The presenter is null until the inject call above, so the profile request must come
        // after it.
        presenter.getMemberProfile();

        return view;
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.btn_log_out)
    void clickLogOut() {
        // Only the positive button logs out; the negative button just dismisses the dialog.
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.are_you_sure_you_want_to_log_out))
                .setPositiveButton(getString(R.string.log_out), (dialog, which) -> {
                    Answers.getInstance().logCustom(new CustomEvent("Log out"));
                    ((MainActivity) getActivity()).stopPolling();
                    presenter.logOut();
                    Intercom.client().reset();
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss()).show();
    }

    @OnClick(R.id.btn_settings)
    void clickSettings() {
        /* Intent to navigate to Preferences */
        Intent intent = new Intent(getActivity(), SettingsActivity.class);

        // Custom animation for starting the settings activity
        Bundle activityOptions = ActivityOptionsCompat.makeCustomAnimation(getContext(), R.anim.slide_in_right, R.anim.slide_out_left).toBundle();

        // The options bundle makes settings slide in from the right while this screen slides out
        // to the left.
        startActivity(intent, activityOptions);
    }


    @OnClick(R.id.btn_chat_with_us)
    void clickChatWithUs() {
        Answers.getInstance().logCustom(new CustomEvent("Start Intercom conversation"));

        Intercom.client().displayMessageComposer();
    }

    @OnClick(R.id.btn_open_conversations)
    void clickOpenConversations() {
        Answers.getInstance().logCustom(new CustomEvent("Open Intercom conversation list"));
        Intercom.client().displayConversationsList();
    }


    @Override
    public void showMemberData(Member member) {
        // A missing member, or one with no name, mobile and email, is treated as an invalid
        // profile. It triggers the same log-out steps as the button, without asking first.
        if (member == null || (member.getName() == null && member.getMobile() == null && member.getEmail() == null)) {
            Answers.getInstance().logCustom(new CustomEvent("Log out"));
            ((MainActivity) getActivity()).stopPolling();
            Intercom.client().reset();
            presenter.logOut();
        } else {
            // Each row is made visible only when its value is present; otherwise its visibility
            // stays as the layout set it.
            if (member.getName() != null) {
                layoutName.setVisibility(View.VISIBLE);
                tvName.setText(member.realmGet$name());
            }

            // The mobile row is shown only for an 11-character number starting with "+47". For
            // example, "+4712345678" (3 + 8 characters) is shown, while "12345678" or
            // "+46123456789" is not.
            if (member.getMobile() != null &&
                    member.getMobile().length() == 11 &&
                    member.getMobile().startsWith("+47")) {
                layoutMobile.setVisibility(View.VISIBLE);
                tvMobile.setText(member.getFormattedUnprefixedMobileNumber());
            }

            if (member.getEmail() != null) {
                layoutEmail.setVisibility(View.VISIBLE);
                tvEmail.setText(member.getEmail());
            }
        }
    }

    @Override
    public void startOnboardingActivity() {
       // Called as the ProfileView callback to leave the profile and return to onboarding.
       Utils.startActivityAndClearBackStack(getActivity(), OnboardingActivity.class);
    }
}
