package no.talrebex.festspillsykkel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import no.talrebex.festspillsykkel.data.api.model.Station;

public class Utils {

    /**
     * Returns true only if every listed permission is granted and stops at the first that is not.
     * With no permissions passed it returns true.
     */
    public static boolean isPermissionsGranted(Context context, String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            int allowed = ContextCompat.checkSelfPermission(context, permission);
            if (allowed == PackageManager.PERMISSION_GRANTED) {
                allGranted = true;
            } else {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

    /**
     * Clears activity stack and starts argument activity as new root
     * @param activityToBeStarted activity to be started as new root
     */
    public static void startActivityAndClearBackStack(Activity originActivity, Class activityToBeStarted) {
        Intent intent = new Intent(originActivity, activityToBeStarted);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        originActivity.startActivity(intent);
        // The origin is finished after the new activity is started, so it does not stay under the
        // new root.
        originActivity.finish();
    }

    /**
     * Creates copy of a collection of Station objects
     * @param stationsToBeCopied collection of Station objects to be copied
     * @return new list of station objects that holds the same information as the original
     */
    public static List<Station> copyStationList(List<Station> stationsToBeCopied) {
        // An empty list gives an empty copy. A null list throws NullPointerException.
        List<Station> copyOfStations = new ArrayList<>();
        for (int i = 0; i < stationsToBeCopied.size(); i++) {
            // Each entry is rebuilt through the Station constructor, so the returned list holds
            // new Station objects rather than the originals.
            Station station = new Station(stationsToBeCopied.get(i));
            copyOfStations.add(station);
        }
        return copyOfStations;
    }

    /**
     * Checks whether the default locale language is Norwegian (nb), Swedish or Danish.
     * @return true if the language is one of these, false otherwise
     */
    public static boolean isScandinavianLanguage() {
        // Only the language code is compared, ignoring case, so the country part of the locale has
        // no effect.
        String language = Locale.getDefault().getLanguage();
        return language.equalsIgnoreCase("nb") || language.equalsIgnoreCase("sv") ||
                language.equalsIgnoreCase("da");
    }
}
