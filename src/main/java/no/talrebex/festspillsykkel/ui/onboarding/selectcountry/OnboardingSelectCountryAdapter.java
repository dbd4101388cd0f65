/*
 * Shows a mixed list of Country and Separator objects for the country picker and passes taps on
 * country rows to an OnCountryClickListener. getItemViewType picks the row layout with instanceof.
 * Any item that is not a Country is treated as a Separator, so the list may hold only these two
 * types. setData replaces the list without notifying, so callers must call notifyDataSetChanged
 * afterwards.
 */
package no.talrebex.festspillsykkel.ui.onboarding.selectcountry;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Country;
import no.talrebex.festspillsykkel.utils.Utils;

public class OnboardingSelectCountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int COUNTRY_ITEM = 0;
    private static final int SEPARATOR_ITEM = 1;

    private final OnCountryClickListener onCountryClickListener;
    private final Locale locale;
    private List<Object> data = new ArrayList<>();


    public OnboardingSelectCountryAdapter(final OnCountryClickListener listener) {
        this.onCountryClickListener = listener;
        this.locale = Locale.getDefault();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than COUNTRY_ITEM gets the separator layout.
        if (viewType == COUNTRY_ITEM){
            final LinearLayout row = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_country_row, parent, false);
            return new CountryViewHolder(row);
        } else {
            final LinearLayout row = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_separator_row, parent, false);
            return new SeparatorViewHolder(row);
        }


    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof Country){
            return COUNTRY_ITEM;
        }
        return SEPARATOR_ITEM;
    }

    /**
     * IDs are used only when stable IDs are enabled. Countries are keyed by the hash of their
     * alpha-2 code, and separators by their own hashCode.
     */
    @Override
    public long getItemId(int position) {
        if (data.get(position) instanceof Country){
            return ((Country) data.get(position)).getAlpha2code().hashCode();
        }

        return data.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(data.get(position) instanceof Country) {
            final Country country = (Country) data.get(position);
            CountryViewHolder viewHolder = (CountryViewHolder) holder;
            // The click listener is set again on every bind, so a recycled row reports the country
            // it currently shows.
            viewHolder.bind(country, onCountryClickListener);
            // Picks the Norwegian name under a Scandinavian language and the English name
            // otherwise, matching how the activity builds its letter headers.
            if (Utils.isScandinavianLanguage()) {
                viewHolder.tvCountryName.setText(country.getName().getNorwegian());
            } else {
                viewHolder.tvCountryName.setText(country.getName().getEnglish());
            }
            viewHolder.tvPrefix.setText(country.getPrefix());
        } else{
            final Separator separator = (Separator) data.get(position);
            SeparatorViewHolder viewHolder = (SeparatorViewHolder) holder;
            viewHolder.tvText.setText(separator.getText());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Keeps the caller's list by reference, so later changes to that list show up here without any
     * notification.
     */
    public void setData(List<Object> data) {
        this.data = data;
    }

    public static class SeparatorViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvText;

        public SeparatorViewHolder(LinearLayout row) {
            super(row);
            tvText = (TextView) row.findViewById(R.id.tv_text);
        }
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvPrefix;
        private final TextView tvCountryName;

        public CountryViewHolder(LinearLayout row) {
            super(row);
            tvPrefix = (TextView) row.findViewById(R.id.tv_prefix);
            tvCountryName = (TextView) row.findViewById(R.id.tv_country_name);
        }

        public void bind(final Country country, final OnCountryClickListener listener) {
            // The lambda captures this bind's country, which replaces the previous binding's
            // listener on the recycled row.
            itemView.setOnClickListener(view -> listener.onCountryRowClick(country));
        }
    }
}
