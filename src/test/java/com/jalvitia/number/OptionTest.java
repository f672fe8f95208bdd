/*
 * Checks under Robolectric how Option reacts to its MODE extra and its back paths: the mode picks
 * the drawable behind modeImage and the screen that onBackPressed starts, and the back button's
 * dialog either just closes or starts Menu and finishes Option.
 */
package com.jalvitia.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionTest {

    /**
     * Builds a new Option through setup, which drives it to resumed, with MODE in the starting
     * intent, so each call gives a separate activity.
     */
    private static Option open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Option.class).putExtra("MODE", mode);
        return Robolectric.buildActivity(Option.class, intent).setup().get();
    }

    @Test
    public void modePicksThePictureAndTheBackTarget() {
        int[] pictures = {R.drawable.text, R.drawable.stick, R.drawable.vibrator};
        Class<?>[] screens = {N1_MainActivity.class, N2_MainActivity.class, N3_MainActivity.class};
        // Modes run from 1 to 3 and index both arrays from zero, so mode 2 expects
        // R.drawable.stick and N2_MainActivity.
        for (int mode = 1; mode <= 3; mode++) {
            Option option = open(mode);
            assertEquals(pictures[mode - 1], shadowOf(option.modeImage.getBackground()).getCreatedFromResId());
            option.onBackPressed();
            assertEquals(screens[mode - 1].getName(), shadowOf(option).getNextStartedActivity().getComponent().getClassName());
            assertTrue(option.isFinishing());
        }
    }

    @Test
    public void yesGoesToMenuAndNoKeepsOption() {
        Option option = open(2);
        option.backButton.performClick();
        // The negative button must close the dialog and leave Option running, so the same back
        // button can be clicked again below.
        option.dialog.negativeButton.performClick();
        assertFalse(option.dialog.isShowing());
        assertFalse(option.isFinishing());

        option.backButton.performClick();
        option.dialog.positiveButton.performClick();
        Intent intent = shadowOf(option).getNextStartedActivity();
        assertEquals(Menu.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
        assertTrue(option.isFinishing());
    }
}
