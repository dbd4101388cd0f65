/*
 * Receives the Country whose row in the picker list was tapped.
 */
package no.talrebex.festspillsykkel.ui.onboarding.selectcountry;

import no.talrebex.festspillsykkel.data.api.model.Country;

public interface OnCountryClickListener {

    void onCountryRowClick(Country country);

}
