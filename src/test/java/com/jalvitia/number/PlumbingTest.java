/*
 * Checks under Robolectric the wiring the screens share: the consent answer that finishes a screen
 * when ConsentInformation reports the EEA, the banner AdView following the activity lifecycle, the
 * bottom bar and immersive flags chosen by whether the device has a permanent menu key, and
 * KeyboardVisibilityView hiding and restoring the bar. ConsentInformation and
 * ShadowViewConfiguration keep state beyond one activity, so each test sets what it relies on.
 */
package com.jalvitia.number;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.consent.ConsentInformation;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowViewConfiguration;

import app.ui.KeyboardVisibilityView;

@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {

    /**
     * Resets the EEA flag after every test so that a true value cannot finish the screens of the
     * next one; getInstance ignores its context, so null does here.
     */
    @After
    public void outsideTheEea() {
        ConsentInformation.getInstance(null).setRequestInEea(false);
    }

    @Test
    public void consentFinishesScreensOnlyInTheEea() {
        N2_MainActivity n2 = Robolectric.buildActivity(N2_MainActivity.class).setup().get();
        assertFalse(n2.isFinishing());
        // By now the screen has passed its publisher id, read from the string resources, with its
        // consent request.
        assertArrayEquals(new String[] {n2.getString(R.string.publisher_id)}, ConsentInformation.getInstance(n2).publisherIds);

        ConsentInformation.getInstance(null).setRequestInEea(true);
        // The consent answer is posted to the main looper, which Robolectric runs during setup, so
        // the screen is already finishing when checked.
        assertTrue(Robolectric.buildActivity(N2_MainActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(Option.class).setup().get().isFinishing());
    }

    @Test
    public void bannerFollowsTheScreen() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertTrue(settings.adView.loadListener != null);
        controller.pause();
        assertTrue(settings.adView.paused);
        controller.resume();
        assertFalse(settings.adView.paused);
        controller.pause().stop().destroy();
        assertTrue(settings.adView.destroyed);
    }

    @Test
    public void bottomBarShowsOnlyWithoutNavigationKeys() {
        // Set before the activity is built, because the screen chooses the bar's visibility while
        // it is set up.
        ShadowViewConfiguration.setHasPermanentMenuKey(true);
        Option option = Robolectric.buildActivity(Option.class).setup().get();
        assertEquals(View.GONE, option.bottomBar.getVisibility());
        assertEquals(View.GONE, option.backButton.getVisibility());

        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        N2_MainActivity n2 = Robolectric.buildActivity(N2_MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, n2.bottomBar.getVisibility());
        // The mask checks only that both flags are on, whatever other UI flags the screen also
        // sets.
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(flags, n2.getWindow().getDecorView().getSystemUiVisibility() & flags);
    }

    @Test
    public void keyboardHidesThenRestoresTheBar() {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        N1_MainActivity n1 = Robolectric.buildActivity(N1_MainActivity.class).setup().get();
        ViewGroup content = n1.findViewById(android.R.id.content);
        KeyboardVisibilityView keyboardView = (KeyboardVisibilityView) content.getChildAt(content.getChildCount() - 1);
        // Laying the view out to half this height makes the bar and option button hide; the full
        // height brings them back.
        int height = n1.getWindowManager().getDefaultDisplay().getHeight();

        keyboardView.layout(0, 0, 100, height / 2);
        // Advances the paused main looper by 10 ms so that work the layout change posted within
        // that time runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(View.GONE, n1.bottomBar.getVisibility());
        assertEquals(View.GONE, n1.optionButton.getVisibility());

        keyboardView.layout(0, 0, 100, height);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.VISIBLE, n1.bottomBar.getVisibility());
        assertEquals(View.VISIBLE, n1.optionButton.getVisibility());
    }
}
