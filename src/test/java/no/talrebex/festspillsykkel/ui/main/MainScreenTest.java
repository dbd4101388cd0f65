package no.talrebex.festspillsykkel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Job 8: three tabs with icons, polling fills the sheet with the nearest station, tab screens tracked. */
public class MainScreenTest extends MainScreenTestCase {
    @Test
    public void tabsPollingFillTheSheetAndTabScreensAreTracked() throws Exception {
        MainActivity activity = startMain(2, 60.39200, 5.32600);

        assertEquals(3, activity.tabLayout.getTabCount());
        for (int i = 0; i < 3; i++) assertNotNull(activity.tabLayout.getTabAt(i).getIcon());
        waitFor(() -> "Festplassen".equals(activity.tvSheetStationName.getText().toString()));
        assertEquals("ved Lille Lungegårdsvann · 11m away", activity.tvSheetStationDescription.getText().toString());
        assertEquals("6", activity.tvSheetAvailabilityBikes.getText().toString());
        assertEquals("14", activity.tvSheetAvailabilityLocks.getText().toString());

        activity.tabLayout.getTabAt(1).select();
        activity.tabLayout.getTabAt(2).select();
        activity.tabLayout.getTabAt(0).select();
        List<String> screens = new ArrayList<>();
        for (Map<String, String> hit : app().getDefaultTracker().getHits()) screens.add(hit.get("screenName"));
        assertEquals(Arrays.asList("Open tab - List", "Open tab - Profile", "Open tab - Map"), screens);
    }
}
