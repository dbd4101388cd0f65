/*
 * Callbacks the profile presenter uses to show a member, which may be null, and to open
 * onboarding.
 */
package no.talrebex.festspillsykkel.ui.profile;

import no.talrebex.festspillsykkel.data.api.model.Member;

public interface ProfileView {
    void showMemberData(Member member);

    void startOnboardingActivity();
}
