/*
 * Checks where the launcher activity leads. On a fresh install it shows the phone-number field and
 * seeds the country table in Realm. When a session is stored, it starts MainActivity and finishes
 * itself.
 */
package no.talrebex.festspillsykkel.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.realm.Realm;

import no.talrebex.festspillsykkel.AppTestCase;
import no.talrebex.festspillsykkel.R;
import no.talrebex.festspillsykkel.data.api.model.Country;
import no.talrebex.festspillsykkel.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher opens the login step on a fresh install, or goes on for a stored session. */
public class StartTest extends AppTestCase {
    @Test
    public void freshInstallOpensLoginStepAndSeedsCountries() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.et_phone_number));
        // Norway's row (alpha-2 code "NO") existing proves the countries are written to the
        // default Realm when the activity starts.
        assertNotNull(Realm.getDefaultInstance().where(Country.class).equalTo("alpha2code", "NO").findFirst());
    }

    @Test
    public void storedSessionGoesStraightToMainActivity() {
        // A stored session is set up before the activity is built, so it is already there when the
        // activity starts.
        loggedInAs(1);

        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The activity finishes itself, so going back from the main screen does not return to
        // onboarding.
        assertTrue(activity.isFinishing());
    }
}
