/*
 * Both tests start the main screen at a fixed position, find the list inside StationsListFragment
 * through list(), wait until five rows are laid out and then compare each row's texts in order.
 */
package no.talrebex.festspillsykkel.ui.stations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.ui.main.MainActivity;
import no.talrebex.festspillsykkel.ui.main.MainScreenTestCase;
import no.talrebex.festspillsykkel.ui.stations.detail.StationDetailActivity;
import no.talrebex.festspillsykkel.ui.stations.list.StationsListFragment;

import org.junit.Test;

/** The list tab, sorted by distance, its rows, the detail it opens and the unlock bounds. */
public class StationsListTest extends MainScreenTestCase {
    @Test
    public void rowsSortedByDistanceOpenTheirStation() throws Exception {
        MainActivity activity = startMain(2, 60.39200, 5.32600);
        RecyclerView list = list(activity);
        // Rows are not there right after start, so the test waits for all five before reading
        // them.
        waitFor(() -> list.getChildCount() == 5);

        // Only the nearest row, 11 m away, has a fourth text, the unlock button; the other rows
        // have three.
        assertEquals(Arrays.asList("6", "Festplassen", "11M · 14 free locks", "Unlock bike"), texts(list.getChildAt(0)));
        // Distance is in metres at 11 m but in kilometres with one decimal from 0.5 km on.
        assertEquals(Arrays.asList("0", "Bryggen", "0.5KM · 15 free locks"), texts(list.getChildAt(1)));
        assertEquals(Arrays.asList("1", "Nygårdsparken", "0.8KM · 9 free locks"), texts(list.getChildAt(2)));
        // Zero free locks shows as "No free locks" instead of a count.
        assertEquals(Arrays.asList("12", "Møhlenpris", "0.9KM · No free locks"), texts(list.getChildAt(3)));
        assertEquals(Arrays.asList("3", "Nordnes", "1.2KM · 5 free locks"), texts(list.getChildAt(4)));

        // The click is checked through Robolectric's record of the next started activity; the
        // detail screen itself never runs.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Bryggen", detail.getStringExtra("stationTitle"));
    }

    /** The unlock circle (20 m) reaches a station from outside its outline, but no farther. */
    @Test
    public void unlockButtonOnlyWithinTwentyMetresOfTheStation() throws Exception {
        MainActivity activity = startMain(2, 60.391565, 5.32600); // 15 m south of Festplassen's outline
        RecyclerView list = list(activity);
        waitFor(() -> list.getChildCount() == 5);
        assertEquals("Unlock bike", texts(list.getChildAt(0)).get(3));

        // Moving 0.000135 degrees further south (about 15 m) turns 15 m outside the outline into
        // 30 m, past the 20 m unlock circle.
        moveTo(60.391430, 5.32600, located(60.391430, 5.32600)); // 30 m south
        // The nearest row loses only its button and stays Festplassen, so the change is not a
        // reorder.
        waitFor(() -> texts(list.getChildAt(0)).size() == 3);
        assertEquals("Festplassen", texts(list.getChildAt(0)).get(1));
    }

    /**
     * get() throws NoSuchElementException when no StationsListFragment has been added, which fails
     * the test.
     */
    static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StationsListFragment).findFirst().get().getView().findViewById(R.id.rw_stations);
    }
}
