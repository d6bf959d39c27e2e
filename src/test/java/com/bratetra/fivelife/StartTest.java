/*
 * Checks MainActivity's start-up. A launch without a session finishes and starts LoginActivity.
 * After a recreation with saved state, a tab tap leaves exactly one fragment visible.
 */
package com.bratetra.fivelife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.bratetra.fivelife.activity.main.MainActivity;
import com.bratetra.fivelife.activity.user.LoginActivity;
import com.bratetra.fivelife.fragment.PersonFragment;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestCase {
    @Test
    public void startingLoggedOutLandsOnLogin() {
        // setup() runs through resume; onCreate has already called finish by then, and the started
        // intent is still queued.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatedMainShowsOneTabAtATime() throws Exception {
        // The session must exist before MainActivity is built, or onCreate leaves at once for the
        // login screen.
        loggedIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreation destroys and rebuilds the activity; the fragment manager restores "home" and
        // "person", which MainActivity must reuse by tag.
        MainActivity main = controller.recreate().get(); // e.g. after a rotation, with saved state
        click(main.findViewById(R.id.main_tab_person));
        // Null entries are skipped before asking isHidden.
        List<Fragment> shown = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f != null && !f.isHidden()).collect(Collectors.toList());
        // A second visible fragment here would mean the recreated activity added new fragments
        // beside the restored ones.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof PersonFragment);
    }
}
