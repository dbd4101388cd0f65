/*
 * Marker interface with no methods, implemented by the terms-of-service fragment.
 */
package no.talrebex.festspillsykkel.ui.onboarding.tos;

public interface OnboardingTosView {
}
