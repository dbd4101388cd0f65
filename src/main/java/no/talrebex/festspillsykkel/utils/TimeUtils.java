/*
 * Turns a number of seconds into localized text of whole hours and minutes, using string resources
 * from the given context.
 */
package no.talrebex.festspillsykkel.utils;

import android.content.Context;

import no.talrebex.festspillsykkel.R;

public class TimeUtils {

    /**
     * Builds a readable text of hours and minutes for the given number of seconds.
     * Less than two minutes is shown as one minute.
     */
    public static String getReadableDuration(Context context, long seconds) {
        long minutes = seconds / 60;
        long hours = minutes / 60;
        // Keeps only the minutes left after whole hours. For example, 3720 seconds gives 62
        // minutes, which becomes 1 hour and 2 minutes, and leftover seconds are dropped.
        minutes = minutes - 60 * hours;

        String stringOfMinutes;
        if (minutes == 0 || minutes == 1) {
            stringOfMinutes = context.getString(R.string.one_minute);
        } else {
            stringOfMinutes = String.format(context.getString(R.string.x_minutes), minutes);
        }

        String stringOfHours;
        if (hours == 1) {
            stringOfHours = context.getString(R.string.one_hour);
        } else {
            stringOfHours = String.format(context.getString(R.string.x_hours), hours);
        }

        String readableString;
        if (hours == 0) {
            readableString = stringOfMinutes;
        } else if (minutes == 0) {
            // Reached only with at least one hour, so an exact hour such as 7200 seconds shows
            // just the hours.
            readableString = stringOfHours;
        } else {
            String and = context.getString(R.string.and);
            readableString = stringOfHours + and + stringOfMinutes;
        }
        return readableString;
    }
}
