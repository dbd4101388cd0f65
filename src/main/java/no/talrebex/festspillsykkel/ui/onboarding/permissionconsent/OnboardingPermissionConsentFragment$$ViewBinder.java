/*
 * Connects the permission button in a fragment's view tree to
 * OnboardingPermissionConsentFragment.grantPermissionClick using ButterKnife. bind looks up
 * R.id.btn_permissions and attaches a click listener that forwards taps to the target fragment.
 * unbind has nothing to release because no view references are kept in fields.
 */
package no.talrebex.festspillsykkel.ui.onboarding.permissionconsent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import no.talrebex.festspillsykkel.R;

public class OnboardingPermissionConsentFragment$$ViewBinder<T extends no.talrebex.festspillsykkel.ui.onboarding.permissionconsent.OnboardingPermissionConsentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout; the quoted method name
        // appears in that error.
        view = finder.findRequiredView(source, R.id.btn_permissions, "method 'grantPermissionClick'");
        // DebouncingOnClickListener drops rapid repeated taps, so one burst of clicks triggers at
        // most one permission request.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.grantPermissionClick();
                    }
                });
    }

    @Override
    public void unbind(T target) {
    }
}
