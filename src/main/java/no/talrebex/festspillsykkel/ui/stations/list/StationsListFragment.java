/*
 * Shows the bike stations as a vertical list and passes user taps on to the hosting activity.
 * onAttach requires the host to implement MainActions. onCreateView inflates the layout, binds the
 * RecyclerView and builds the adapter from the stored member's superpowers flag, then injects the
 * presenter through a Dagger component that is handed this fragment. The presenter is started and
 * stopped with the fragment and feeds station lists into showStations.
 */
package no.talrebex.festspillsykkel.ui.stations.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.squareup.leakcanary.RefWatcher;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

import no.talrebex.festspillsykkel.App;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Member;
import no.talrebex.festspillsykkel.data.api.model.Station;
import no.talrebex.festspillsykkel.ui.common.BaseFragment;
import no.talrebex.festspillsykkel.ui.main.MainActions;
import no.talrebex.festspillsykkel.ui.stations.DaggerUiStationsComponent;
import no.talrebex.festspillsykkel.ui.stations.OnStationClickListener;
import no.talrebex.festspillsykkel.ui.stations.StationsListAdapter;
import no.talrebex.festspillsykkel.ui.stations.StationsModule;
import no.talrebex.festspillsykkel.utils.ui.recyclerview.DividerItemDecoration;

public class StationsListFragment extends BaseFragment implements StationsListView, OnStationClickListener {

    @Inject
    StationsListPresenter presenter;
    @Bind(R.id.rw_stations)
    RecyclerView recyclerViewStations;
    private StationsListAdapter adapter;
    private List<Station> stations;
    /**
     * Host activity, set in onAttach; both click handlers delegate to it.
     */
    private MainActions mainActions;
    private LinearLayoutManager layoutManager;
    private Boolean superpowers;

    public static StationsListFragment newInstance() {
        return new StationsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stations, container, false);
        // Binding must come first, because setupStationRecyclerView uses recyclerViewStations.
        ButterKnife.bind(this, rootView);
        setupStationRecyclerView();
        // StationsModule is given this fragment. The presenter field stays null until this chain
        // runs, so it has to finish before onStart calls the presenter.
        DaggerUiStationsComponent.builder()
                .appComponent(App.get(getContext()).component())
                .stationsModule(new StationsModule(this))
                .build()
                .inject(this);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LeakCanary watches the destroyed fragment and reports it if it is not garbage collected.
        RefWatcher refWatcher = App.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails for hosts that don't implement MainActions; the rethrow puts the host
            // into the message.
            this.mainActions = (MainActions) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement MainActivity.UserActionsListener");
        }
    }

    private void setupStationRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerViewStations.setLayoutManager(layoutManager);
        // Opens the default Realm only to read the first stored member's superpowers flag, and
        // closes it right after.
        Realm realm = Realm.getDefaultInstance();
        Member member = realm.where(Member.class).findFirst();
        superpowers = member.hasSuperpowers();
        realm.close();
        // A null flag is passed to the adapter as false. The adapter is created once here and
        // later refreshed through setStations.
        adapter = new StationsListAdapter(getContext(), superpowers != null ? superpowers : false, this, LinearLayoutManager.VERTICAL);
        recyclerViewStations.setAdapter(adapter);
        recyclerViewStations.setHasFixedSize(true);
        recyclerViewStations.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.line_divider, 25, 25));
    }

    @Override
    public void onStationRowClick(Station station) {
        mainActions.onStationRowClick(station);
    }

    @Override
    public void onStationUnlockButtonClick(int stationId) {
        // Logs a custom Answers analytics event before passing the station id on to the host.
        Answers.getInstance().logCustom(new CustomEvent("Unlock bike from list"));
        mainActions.unlockBike(stationId);
    }

    @Override
    public void showStations(List<Station> stations) {
        // Only show the list once distances from the current location are known
        if (!stations.isEmpty() && stations.get(0).getDistanceFromCurrentLocation() > 0) {
            // Only the first station's distance is checked. An empty list, or one whose first
            // distance is 0 or less, is ignored, so the list keeps its previous contents and
            // visibility.
            adapter.setStations(stations);
            adapter.notifyDataSetChanged();
            recyclerViewStations.setVisibility(View.VISIBLE);
        }
    }
}
