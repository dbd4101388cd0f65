/*
 * Shows stations as horizontal cards in a RecyclerView, one card per entry of the list given to
 * setStations. onCreateViewHolder inflates the card and looks up its views once, and
 * onBindViewHolder fills them from the station at that position. Binding sizes each card, sets
 * availability counts, and enables or disables the unlock button. When the flag passed in the
 * constructor is set, it also adds extra details. bind() attaches click handlers that report the
 * row or unlock button to the OnStationClickListener and launch navigation from the directions
 * icon.
 */
package no.talrebex.festspillsykkel.ui.stations;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Station;

import timber.log.Timber;

public class StationsCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns only this value, so the default branch in onCreateViewHolder is
     * reached only if that changes.
     */
    private static final int STATION_ITEM_HORIZONTAL = 0;

    private final Context context;
    /**
     * When true, cards show the external name before the title, the directions icon, and the
     * broken-lock count.
     */
    private final boolean hasSuperpowers;
    private final OnStationClickListener stationClickListener;

    private List<Station> stations = new ArrayList<>();

    /**
     * Starts as the display width measured in the constructor; onBindViewHolder subtracts an inset
     * from it to size every card.
     */
    private int screenWidth;

    public StationsCardsAdapter(Context context, boolean hasSuperpowers, OnStationClickListener stationClickListener) {
        this.context = context;
        this.hasSuperpowers = hasSuperpowers;
        this.stationClickListener = stationClickListener;

        // Reads the default display once; size.x is its width in pixels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        //noinspection ConstantConditions
        wm.getDefaultDisplay().getSize(size);
        screenWidth = size.x;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case STATION_ITEM_HORIZONTAL: {
                FrameLayout horizontalLayout = (FrameLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recyclerview_station_item_horizontal, parent, false);
                // Unless the width is -1, it is replaced by the parent RecyclerView's current
                // width, so cards follow the container rather than the whole display.
                if (screenWidth != -1) {
                    screenWidth = parent.getWidth();
                }
                return new StationCardViewHolder(parent, horizontalLayout);
            }
            default: {
                throw new RuntimeException("ViewType " + viewType + " is unknown.");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        //Currently only 1 type.
        return STATION_ITEM_HORIZONTAL;
    }

    @Override
    public long getItemId(int position) {
        // The station's id serves as the item id for this position.
        return stations.get(position).realmGet$id();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Station station = stations.get(position);
        CardView view = (CardView) holder.itemView;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: a width of 1080 px and an inset of 64 px give a card 1016 px wide, leaving part
        // of the next card visible.
        layoutParams.width = screenWidth - context.getResources().getDimensionPixelSize(R.dimen.station_card_width_inset);
        view.setLayoutParams(layoutParams);

        StationCardViewHolder viewHolder = (StationCardViewHolder) holder;

        // With the flag set, external name "12" and title "Torget" show as "12 Torget"; otherwise
        // only the title is shown.
        viewHolder.tvStationName.setText(hasSuperpowers
                ? station.getExternalName() + " " + station.getTitle() : station.getTitle());

        viewHolder.tvStationDescription.setText(station.getSubtitle());

        if (hasSuperpowers) {
            viewHolder.ivDirections.setVisibility(View.VISIBLE);
            viewHolder.ivDirections.setClickable(true);

            if (station.availability != null) {
                viewHolder.tvStationNumberOfBrokenLocksBikes.setVisibility(View.VISIBLE);
                viewHolder.ivStationNumberOfBrokenLocksBikes.setVisibility(View.VISIBLE);

                // Broken count is total locks minus available bikes minus free locks, e.g. 20 − (8
                // + 10) = 2; parseInt throws NumberFormatException if either availability string
                // is not an integer, which fails the bind.
                int numberOfBrokenLocksBikes = station.realmGet$numberOfLocks() -
                        (Integer.parseInt(station.availability.bikes)
                                + Integer.parseInt(station.availability.locks));
                viewHolder.tvStationNumberOfBrokenLocksBikes.setText(String.valueOf(numberOfBrokenLocksBikes));
            } else {
                viewHolder.tvStationNumberOfBrokenLocksBikes.setVisibility(View.GONE);
                viewHolder.ivStationNumberOfBrokenLocksBikes.setVisibility(View.GONE);
            }
        }

        // With no availability the counts show "-", so a recycled holder keeps no earlier text.
        if (station.availability != null) {
            viewHolder.tvStationAvailabilityBikes.setText(station.availability.bikes);
            viewHolder.tvStationAvailabilityLocks.setText(station.availability.locks);
        } else {
            viewHolder.tvStationAvailabilityBikes.setText("-");
            viewHolder.tvStationAvailabilityLocks.setText("-");
        }

        viewHolder.bind(station, stationClickListener);

        // The button is enabled only when the station is within unlock bounds and no ride is in
        // progress; otherwise it stays visible but disabled at half opacity.
        if (station.isWithinUnlockBounds() && !station.realmGet$isBiking()){
            viewHolder.btnStationUnlockBike.setVisibility(View.VISIBLE);
            viewHolder.btnStationUnlockBike.setEnabled(true);
            viewHolder.btnStationUnlockBike.setAlpha(1f);
            viewHolder.btnStationUnlockBike.setText(R.string.unlock_bike);
        } else {
            viewHolder.btnStationUnlockBike.setVisibility(View.VISIBLE);
            viewHolder.btnStationUnlockBike.setEnabled(false);
            viewHolder.btnStationUnlockBike.setAlpha(0.5f);
            viewHolder.btnStationUnlockBike.setClickable(false);

            // A ride in progress takes priority; otherwise the text tells the user how far away
            // the station is, formatted into the meters_away string.
            if (station.realmGet$isBiking()) {
                viewHolder.btnStationUnlockBike.setText(R.string.youve_got_a_bike);
            } else {
                viewHolder.btnStationUnlockBike.setText(String.format(context.getString(R.string.meters_away),
                        station.getDistanceToStationWrittenFormat()));
            }

        }

    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    /**
     * Stores the given list itself, with no copy and no notify call, so callers must tell the
     * adapter about changes for the view to refresh.
     */
    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    public List<Station> getStations() {
        return stations;
    }

    /**
     * Views are looked up once per inflated card and reused on every rebind; a lookup returns null
     * where the layout has no such id, which bind() checks for the button and the directions icon.
     */
    public static class StationCardViewHolder extends RecyclerView.ViewHolder {

        private TextView tvStationName;
        private ImageView ivDirections;

        private TextView tvStationDescription;
        private final TextView tvStationDebug;

        private TextView tvStationAvailabilityBikes;
        private TextView tvStationAvailabilityLocks;

        private TextView tvStationNumberOfBrokenLocksBikes;
        private final ImageView ivStationNumberOfBrokenLocksBikes;

        private Button btnStationUnlockBike;

        public StationCardViewHolder(ViewGroup parent, FrameLayout stationCard) {
            super(stationCard);
            tvStationName = (TextView) stationCard.findViewById(R.id.tv_station_title);
            ivDirections = (ImageView) stationCard.findViewById(R.id.iv_directions);
            tvStationDescription = (TextView) stationCard.findViewById(R.id.tv_station_subtitle);
            tvStationDebug = (TextView) stationCard.findViewById(R.id.tv_station_debug);
            tvStationAvailabilityBikes = (TextView) stationCard
                    .findViewById(R.id.tv_station_availability_bikes);
            tvStationAvailabilityLocks = (TextView) stationCard
                    .findViewById(R.id.tv_station_availability_locks);
            tvStationNumberOfBrokenLocksBikes = (TextView) stationCard
                    .findViewById(R.id.tv_station_number_of_broken_locks_bikes);
            ivStationNumberOfBrokenLocksBikes = (ImageView) stationCard
                    .findViewById(R.id.iv_station_number_of_broken_locks_bikes);
            btnStationUnlockBike = (Button) stationCard.findViewById(R.id.btn_unlock_bike);
        }

        /**
         * Listeners are set again on every bind, replacing the ones from an earlier station, so a
         * recycled card always reports the station it now shows.
         */
        public void bind(final Station item, final OnStationClickListener listener) {

            itemView.setOnClickListener(v -> listener.onStationRowClick(item));

            if (null != btnStationUnlockBike) {
                // The unlock tap passes only the station's id, while a row tap passes the whole
                // station.
                btnStationUnlockBike.setOnClickListener(v -> listener.onStationUnlockButtonClick(item.realmGet$id()));
            }

            if (null != ivDirections) {
                ivDirections.setOnClickListener(v -> {
                    // Opens turn-by-turn navigation to the station centre as "latitude,longitude".
                    // setPackage limits it to Google Maps; where that app is missing, the tap does nothing.
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + item.getCenterLatLng().latitude + "," + item.getCenterLatLng().longitude);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    try {
                        v.getContext().startActivity(mapIntent);
                    } catch (ActivityNotFoundException e) {
                        Timber.e(e, "No app shows directions");
                    }
                });
            }
        }

    }

}
