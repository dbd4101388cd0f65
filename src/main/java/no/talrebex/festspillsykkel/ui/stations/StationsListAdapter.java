/*
 * Binds a list of Station records into RecyclerView rows. The owner passes a click listener and an
 * orientation and supplies the data through setStations. The RecyclerView then calls
 * getItemViewType, onCreateViewHolder and onBindViewHolder for each position. Only
 * LinearLayout.VERTICAL is handled, and any other orientation throws at the first view type or
 * bind request. Each bind writes the title, the distance and availability line, the availability
 * pill and icon, and the unlock button state into a StationItemVerticalViewHolder. That holder's
 * bind method then attaches the row and unlock click callbacks for the station.
 */
package no.talrebex.festspillsykkel.ui.stations;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Station;

public class StationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the only view type: getItemViewType maps the vertical orientation to it, and
     * onCreateViewHolder inflates the vertical row layout for it.
     */
    private static final int STATION_ITEM_VERTICAL = 0;

    /**
     * When true, each title is prefixed with the station's external name and a space.
     */
    private final boolean hasSuperpowers;
    private final OnStationClickListener stationClickListener;
    private final Context context;
    /**
     * The bike and lock icons are loaded and tinted once in the constructor, and the same two
     * instances are set on every row's icon view.
     */
    private final Drawable bikeDrawable;
    /**
     * Expected to be a LinearLayout orientation constant; only VERTICAL has a row layout, and any
     * other value makes getItemViewType and onBindViewHolder throw.
     */
    private final int orientation;
    private final Drawable lockDrawable;

    /**
     * Starts as an empty list, so getItemCount returns 0 until setStations is called.
     */
    private List<Station> stations;

    public StationsListAdapter(Context context, boolean hasSuperpowers, OnStationClickListener stationClickListener, int orientation) {
        this.stations = new ArrayList<>();

        this.context = context;
        this.stationClickListener = stationClickListener;
        this.hasSuperpowers = hasSuperpowers;
        this.orientation = orientation;

        bikeDrawable = ContextCompat.getDrawable(context, R.drawable.bike);
        DrawableCompat.setTint(bikeDrawable, ContextCompat.getColor(
                context, R.color.station_list_availability_icon_tint));

        lockDrawable = ContextCompat.getDrawable(context, R.drawable.lock);
        DrawableCompat.setTint(lockDrawable, ContextCompat.getColor(
                context, R.color.station_list_availability_icon_tint));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case STATION_ITEM_VERTICAL:
                // Inflated with attachToRoot false because the RecyclerView attaches the row
                // itself; the cast requires the layout's root to be a LinearLayout.
                LinearLayout stationRow = (LinearLayout) LayoutInflater.from(
                        parent.getContext()).inflate(
                        R.layout.recyclerview_station_item_vertical, parent, false);
                viewHolder = new StationItemVerticalViewHolder(stationRow);
                break;
            default:
                throw new RuntimeException("ViewType " + viewType + " is unknown.");
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        switch (orientation) {
            case LinearLayout.VERTICAL:
                return STATION_ITEM_VERTICAL;
            default:
                throw new RuntimeException("ViewType for orientation " + orientation + " not declared.");
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the station's own id rather than the position, so the id follows the station
        // when the list order changes.
        return stations.get(position).realmGet$id();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Station station = stations.get(position);

        switch (orientation) {
            case LinearLayout.VERTICAL:
                StationItemVerticalViewHolder viewHolder = (StationItemVerticalViewHolder) holder;
                // With hasSuperpowers set, a station with external name A and title B is shown as
                // "A B".
                viewHolder.tvStationName.setText(hasSuperpowers
                        ? (station.getExternalName() + " " + station.getTitle())
                        : station.getTitle());

                // With no availability, the pill shows "-" and the distance line the distance
                // alone, so a recycled holder keeps no earlier counts.
                if (station.availability != null) {
                    String stationAvailabilitySummary;

                    // Both availability strings must hold decimal integers, or parseInt throws
                    // NumberFormatException and the bind fails.
                    int locks = Integer.parseInt(station.availability.locks);
                    int bikes = Integer.parseInt(station.availability.bikes);
                    // For a station flagged as biking, the summary counts bikes and the pill shows
                    // the raw lock string with the lock icon. Otherwise the summary counts locks
                    // and the pill shows the bike string with the bike icon.
                    if (station.realmGet$isBiking()) {
                        // -1 is treated like 0, so both give the no-bikes text. A value of 1 picks
                        // the singular text, and any other value is formatted into the plural
                        // text; for example, 5 becomes many_bikes_available with 5 filled in.
                        if (bikes == -1 || bikes == 0) {
                            stationAvailabilitySummary = context.getString(R.string.no_bikes_available);
                        } else if (bikes == 1) {
                            stationAvailabilitySummary = context.getString(R.string.one_bike_available);
                        } else {
                            stationAvailabilitySummary = String.format(
                                    context.getString(R.string.many_bikes_available),
                                    bikes);
                        }

                        viewHolder.availabilityIcon.setImageDrawable(lockDrawable);
                        viewHolder.tvStationAvailabilityPill.setText(station.availability.locks);
                    } else {
                        // The lock summary uses the same rule: -1 or 0 gives none, 1 gives the
                        // singular text, and anything else is formatted into the plural text.
                        if (locks == -1 || locks == 0) {
                            stationAvailabilitySummary = context.getString(R.string.no_locks_available);
                        } else if (locks == 1) {
                            stationAvailabilitySummary = context.getString(R.string.one_lock_available);
                        } else {
                            stationAvailabilitySummary = String.format(
                                    context.getString(R.string.many_locks_available),
                                    locks);
                        }

                        viewHolder.availabilityIcon.setImageDrawable(bikeDrawable);
                        viewHolder.tvStationAvailabilityPill.setText(station.availability.bikes);
                    }

                    // Joins the distance and the summary with a middle dot; for example, distance
                    // text D and 3 locks give "D · " followed by the three-locks text.
                    viewHolder.tvStationDistanceLocks.setText(
                            station.getDistanceToStationWrittenFormat() + " \u00b7 " + stationAvailabilitySummary);
                } else {
                    viewHolder.tvStationAvailabilityPill.setText("-");
                    viewHolder.tvStationDistanceLocks.setText(station.getDistanceToStationWrittenFormat());
                }

                // The listeners are set again on every bind so that a recycled holder reports the
                // station it now shows.
                viewHolder.bind(station, stationClickListener);

                // The button is shown only for a station that is within unlock bounds and not
                // biking. Its enabled state, alpha and text are reset each time because the holder
                // may come recycled from another row.
                if (station.isWithinUnlockBounds() && !station.realmGet$isBiking()) {
                    viewHolder.btnUnlockBike.setVisibility(View.VISIBLE);
                    viewHolder.btnUnlockBike.setEnabled(true);
                    viewHolder.btnUnlockBike.setAlpha(1f);
                    viewHolder.btnUnlockBike.setText(R.string.unlock_bike);
                } else {
                    viewHolder.btnUnlockBike.setVisibility(View.GONE);
                }

                break;
            default:
                // This must stay in step with getItemViewType, which rejects the same
                // orientations.
                throw new RuntimeException("ViewHolder for orientation " + orientation + " not declared.");
        }
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to it reach getItemCount
     * and binding; this method calls no notify method on the adapter.
     */
    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    /**
     * Holds the views of one vertical row, looked up by id once when the row is inflated so that
     * binds need no further findViewById calls.
     */
    public static class StationItemVerticalViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStationName;
        private TextView tvStationDistanceLocks;
        private TextView tvStationAvailabilityPill;
        private final TextView btnUnlockBike;
        private ImageView availabilityIcon;

        public StationItemVerticalViewHolder(LinearLayout stationRow) {
            super(stationRow);

            tvStationName = (TextView) stationRow.findViewById(R.id.tv_station_title);
            tvStationDistanceLocks = (TextView) stationRow.findViewById(R.id.tv_station_distance_locks);
            tvStationAvailabilityPill = (TextView) stationRow.findViewById(R.id.tv_availability);
            btnUnlockBike = (TextView) stationRow.findViewById(R.id.btn_unlock_bike);
            availabilityIcon = (ImageView) stationRow.findViewById(R.id.iv_availability_icon);
        }

        public void bind(Station station, final OnStationClickListener stationClickListener) {
            // Each lambda captures this call's station, so every bind replaces the callbacks left
            // by the previous one.
            itemView.setOnClickListener(v -> stationClickListener.onStationRowClick(station));

            // Skips the unlock callback when the inflated layout has no view with the unlock
            // button id.
            if (btnUnlockBike != null) {
                btnUnlockBike.setOnClickListener(v -> stationClickListener.onStationUnlockButtonClick(station.realmGet$id()));
            }
        }
    }

}
