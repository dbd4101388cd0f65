/*
 * Lists every Country stored in the default Realm and returns the tapped country's prefix to the
 * caller as the "countryCode" extra with RESULT_OK. Featured countries come first, and each group
 * is sorted by Country's own ordering. Letter separators are then inserted among the non-featured
 * countries, and the list goes to OnboardingSelectCountryAdapter. The Realm opened in onCreate
 * stays open until onDestroy because the adapter shows Realm-backed objects. Back, up and
 * selection all finish with the same slide transition.
 */
package no.talrebex.festspillsykkel.ui.onboarding.selectcountry;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Country;
import no.talrebex.festspillsykkel.ui.common.BaseActivity;
import no.talrebex.festspillsykkel.utils.Utils;
import no.talrebex.festspillsykkel.utils.ui.recyclerview.DividerItemDecoration;

public class OnboardingSelectCountryActivity extends BaseActivity implements OnCountryClickListener {

    private OnboardingSelectCountryAdapter adapter;
    private RecyclerView recyclerViewCountries;
    /** Kept open while the list shows its live countries; closed in onDestroy. */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar colouring requires API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue));
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar, so it is
        // non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.choose_country);

        recyclerViewCountries = (RecyclerView) findViewById(R.id.rv_country_list);
        recyclerViewCountries.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OnboardingSelectCountryAdapter(this);
        recyclerViewCountries.setAdapter(adapter);
        recyclerViewCountries.setHasFixedSize(true);
        recyclerViewCountries.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider_countries, 0, 0));

        // Add countries
        realm = Realm.getDefaultInstance();
        // An empty table gives an empty list, so the screen shows no rows and no separators.
        RealmResults<Country> countries = realm.where(Country.class).findAll();


        // Splitting into two lists lets each group be sorted separately with Collections.sort,
        // which relies on Country's natural ordering.
        ArrayList<Country> countriesCopyFeatured = new ArrayList<>();
        ArrayList<Country> countriesCopyNotFeatured = new ArrayList<>();

        for (Country country : countries) {
            if (country.isFeatured()) {
                countriesCopyFeatured.add(country);
            } else {
                countriesCopyNotFeatured.add(country);
            }
        }

        Collections.sort(countriesCopyFeatured);
        Collections.sort(countriesCopyNotFeatured);


        ArrayList<Object> countryRecyclerViewData = new ArrayList<>();
        countryRecyclerViewData.addAll(countriesCopyFeatured);
        countryRecyclerViewData.addAll(countriesCopyNotFeatured);

        adapter.setData(getCountryListWithSeparators(countryRecyclerViewData));
        // setData only swaps the list reference, so this notify is what makes the rows appear.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the Realm invalidates the Country objects held by the adapter, so it happens
        // only when the activity is destroyed.
        realm.close();
    }

    /**
     * Walks the ordered list once, copying each country and adding Separator entries only around
     * non-featured countries. After a non-featured country, a separator for the next entry's first
     * letter is added when that letter differs. The "A" header is inserted before the first
     * non-featured country starting with A, because no earlier entry triggers it. Example:
     * featured Norway, then Albania and Brazil gives Norway, A, Albania, B, Brazil. charAt(0)
     * requires every displayed name to be non-empty.
     */
    private List<Object> getCountryListWithSeparators(ArrayList<Object> countryRecyclerViewData) {
        List<Object> listWithSeparators = new ArrayList<>();

        boolean hasAddedA = false;

        for (int i = 0; i < countryRecyclerViewData.size(); i++) {

            Country country = (Country) countryRecyclerViewData.get(i);

            listWithSeparators.add(country);

            String countryName = getCountryName(country);
            String nextCountryName = null;
            if (i + 1 < countryRecyclerViewData.size()) {
                Country nextCountry = (Country) countryRecyclerViewData.get(i + 1);
                nextCountryName = getCountryName(nextCountry);
            }

            if (!country.isFeatured()) {
                if (!hasAddedA) {
                    if (countryName.charAt(0) == 'A') {
                        // Inserting at size() - 1 places the header just before the country added
                        // a moment ago.
                        listWithSeparators.add(listWithSeparators.size() - 1, new Separator("A"));
                        hasAddedA = true;
                    }
                }

                if (nextCountryName != null && countryName.charAt(0) != nextCountryName.charAt(0)) {
                    listWithSeparators.add(new Separator(nextCountryName.charAt(0) + ""));
                }

            }
        }

        return listWithSeparators;
    }

    /**
     * Uses the same language rule as the adapter, so each header letter matches the first letter
     * of the name shown in the row.
     */
    private String getCountryName(Country country) {
        String countryName;
        if(Utils.isScandinavianLanguage()) {
            countryName = country.getName().getNorwegian();
        } else {
            countryName = country.getName().getEnglish();
        }
        return countryName;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_country;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is routed through onBackPressed so that it gets the same slide-out
                // transition.
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called right after finishing, this replaces the default exit animation with a slide to
        // the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCountryRowClick(Country country) {
        Intent returnIntent = new Intent();
        // Only the prefix is returned; the caller must read it under the "countryCode" key.
        returnIntent.putExtra("countryCode", country.getPrefix());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
