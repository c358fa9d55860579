/*
 * Tests EntranceActivity's launch routing and the intro pager under Robolectric. launch builds the
 * splash screen, advances the main looper by one second and returns the intent the splash started.
 * The routing test changes preferences and session between launches to walk through intro, login,
 * profile settings and home. The intro test visits all five pages, clicks the start button, and
 * checks that the first-use flag is cleared and that a later launch goes to login.
 */
package com.valtenex.answernsee.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.answernsee.TestSupport;
import com.valtenex.answernsee.ui.activity.EntranceActivity;
import com.valtenex.answernsee.ui.activity.HomeActivity;
import com.valtenex.answernsee.ui.activity.IntroActivity;
import com.valtenex.answernsee.ui.activity.LoginActivity;
import com.valtenex.answernsee.ui.activity.ProfileSettingsActivity;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.SessionManager;
import com.valtenex.onthefly.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch routing and the intro that leads on to sign in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @After
    public void tearDown() {
        TestSupport.tearDown();
    }

    /** Launches the app as the launcher does and returns the intent the splash screen routes to. */
    private static Intent launch() {
        Activity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        // Runs main-looper tasks due within the next 1000 ms, which must include the splash's
        // routing. The splash must have finished itself by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(entrance.isFinishing());
        return shadowOf(entrance).getNextStartedActivity();
    }

    @Test
    public void routesByFirstUseLoginAndUsername() {
        AppPreferences prefs = AppPreferences.getInstance(TestSupport.app());
        // With fresh preferences the app is on first use, so it routes to the intro.
        assertEquals(IntroActivity.class.getName(), launch().getComponent().getClassName());

        prefs.setFirstUse(false);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        // Once logged in but still without a username, launch opens profile settings with
        // comingFrom set to true. After the username and device number are set, it opens home
        // instead.
        SessionManager.login(TestSupport.app(), "ann@example.com", "secret1");
        Intent intent = launch();
        assertEquals(ProfileSettingsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("comingFrom", false));

        prefs.setUsername("ann");
        prefs.setDeviceIdNumber("7");
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void introShowsFivePagesAndLeadsOnToSignIn() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        Set<String> texts = new HashSet<String>();
        Button start = null;
        for (int i = 0; i < 5; i++) {
            pager.setCurrentItem(i, false);
            // Idling lets the pager create the views for the current item and its neighbours.
            shadowOf(Looper.getMainLooper()).idle();
            // The pager may hold neighbouring pages as well, so every child with an intro_text
            // view is read. The Set drops texts seen on several passes, so five entries mean five
            // distinct pages.
            for (int c = 0; c < pager.getChildCount(); c++) {
                View page = pager.getChildAt(c);
                TextView text = (TextView) page.findViewById(R.id.intro_text);
                if (text != null) {
                    texts.add(text.getText().toString());
                    Button button = (Button) page.findViewById(R.id.btn_intro_start);
                    // start is taken from whichever page shows its start button. If no page shows
                    // one, start stays null and the click below throws.
                    if (button.getVisibility() == View.VISIBLE) {
                        start = button;
                    }
                }
            }
        }
        assertEquals(5, texts.size());
        assertTrue(texts.contains(intro.getString(R.string.intro_page_5)));
        start.performClick();

        // The start click finishes the intro, opens login and clears first use, so a new launch
        // goes to login rather than the intro.
        assertTrue(intro.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppPreferences.getInstance(TestSupport.app()).isFirstUse());
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }
}
