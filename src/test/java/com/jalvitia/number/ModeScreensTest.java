/*
 * Robolectric checks shared by the three mode screens. Screen wraps each activity, with its own
 * way of asking for a pick, so one loop can drive all three. Because numbers arrive from a worker
 * thread, shownNumber waits for them while running the main looper.
 */
package com.jalvitia.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModeScreensTest {

    /** Each mode screen, its inputs, the view that shows the number, and how a pick is asked for. */
    private abstract static class Screen {
        final Activity activity;
        final EditText start, end;
        final TextView number;

        Screen(Activity activity, EditText start, EditText end, TextView number) {
            this.activity = activity;
            this.start = start;
            this.end = end;
            this.number = number;
        }

        abstract void pick();
    }

    /**
     * N1 picks on a tap of the same view that then shows the number; N2 does likewise with
     * startText.
     */
    private static Screen n1() {
        N1_MainActivity a = Robolectric.buildActivity(N1_MainActivity.class).setup().get();
        return new Screen(a, a.startInput, a.endInput, a.numberText) {
            void pick() { a.numberText.performClick(); }
        };
    }

    private static Screen n2() {
        N2_MainActivity a = Robolectric.buildActivity(N2_MainActivity.class).setup().get();
        return new Screen(a, a.startInput, a.endInput, a.startText) {
            void pick() { a.startText.performClick(); }
        };
    }

    private static Screen n3() {
        // The accelerometer is added before the screen is built, so it exists when the screen's
        // setup runs.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        N3_MainActivity a = Robolectric.buildActivity(N3_MainActivity.class).setup().get();
        return new Screen(a, a.startInput, a.endInput, a.hintText) {
            void pick() {
                // A strong change of y+z against the last sample, 200 ms after it.
                a.lastShakeTime = System.currentTimeMillis() - 200;
                // Built from the screen's own last y and z, so the change is 30 on each axis,
                // whatever the previous sample was.
                SensorEvent event = SensorEventBuilder.newBuilder(a.accelerometer, new float[] {0, a.lastY + 30, a.lastZ + 30}).build();
                shadowOf(a.sensorManager).sendSensorEventToListeners(event);
            }
        };
    }

    /** Waits for the task's thread to show a number, running the main looper meanwhile. */
    private static int shownNumber(TextView view) throws InterruptedException {
        // Polls every 10 ms for up to 500 rounds, about 5 s, until the text is an integer, minus
        // sign allowed; idle() runs what runOnUiThread posted to the main looper.
        for (int i = 0; i < 500 && !view.getText().toString().matches("-?\\d+"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If no number ever appears, parseInt throws and the test fails.
        return Integer.parseInt(view.getText().toString());
    }

    @Test
    public void eachScreenPicksWithinTheRange() throws InterruptedException {
        for (Screen screen : new Screen[] {n1(), n2(), n3()}) {
            // A range across zero also tests negative picks; both ends are allowed.
            screen.start.setText("-2");
            screen.end.setText("2");
            screen.pick();
            int num = shownNumber(screen.number);
            assertTrue(num >= -2 && num <= 2);
        }
    }

    @Test
    public void badInputGivesItsToastAndPicksNothing() throws InterruptedException {
        for (Screen screen : new Screen[] {n1(), n2(), n3()}) {
            // Remembers the view's text, so the end can show that none of the three bad inputs
            // started a pick.
            String before = screen.number.getText().toString();
            screen.start.setText("");
            screen.end.setText("5");
            screen.pick();
            assertEquals(screen.activity.getString(R.string.text4), ShadowToast.getTextOfLatestToast());
            // Start and end are both 5: equal ends are refused with text5.
            screen.start.setText("5");
            screen.pick();
            assertEquals(screen.activity.getString(R.string.text5), ShadowToast.getTextOfLatestToast());
            // Too many digits for an int.
            screen.start.setText("99999999999");
            screen.pick();
            assertEquals(screen.activity.getString(R.string.text4), ShadowToast.getTextOfLatestToast());
            // Gives any stray worker time to post, then runs the main looper, before checking that
            // nothing changed.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(before, screen.number.getText().toString());
        }
    }

    @Test
    public void savedRangeComesBackOnResume() throws InterruptedException {
        // The controller is kept so the same activity can be paused and resumed.
        ActivityController<N2_MainActivity> controller = Robolectric.buildActivity(N2_MainActivity.class).setup();
        N2_MainActivity n2 = controller.get();
        n2.startInput.setText("4");
        n2.endInput.setText("9");
        n2.startText.performClick();
        // Waiting for the number makes sure the click took the accepted path, where the range is
        // saved.
        shownNumber(n2.startText);
        // Cleared so the check below can only pass if onResume refills them.
        n2.startInput.setText("");
        n2.endInput.setText("");
        controller.pause().resume();
        assertEquals("4", n2.startInput.getText().toString());
        assertEquals("9", n2.endInput.getText().toString());
    }

    @Test
    public void n3PicksAgainOnASecondShake() throws InterruptedException {
        Screen screen = n3();
        N3_MainActivity n3 = (N3_MainActivity) screen.activity;
        screen.start.setText("1");
        screen.end.setText("6");
        screen.pick();
        shownNumber(n3.hintText);
        // canShake is set on the UI thread together with the number, so it is true once the number
        // shows.
        assertTrue(n3.canShake);
        // Cleared so shownNumber waits for the second pick instead of returning the first.
        n3.hintText.setText("");
        screen.pick();
        int num = shownNumber(n3.hintText);
        assertTrue(num >= 1 && num <= 6);
    }

    @Test
    public void storeLinkKeepsTheScreenForOnePause() {
        ActivityController<N3_MainActivity> controller = Robolectric.buildActivity(N3_MainActivity.class).setup();
        N3_MainActivity n3 = controller.get();
        n3.voteAppLayout.performClick();
        Intent intent = shadowOf(n3).getNextStartedActivity();
        assertEquals("market://details?id=com.example.vote", intent.getDataString());
        // The first pause after the link leaves the screen running, unlike the usual finish on
        // pause.
        controller.pause();
        assertFalse(n3.isFinishing());
        // The next pause finishes it as usual.
        controller.resume().pause();
        assertTrue(n3.isFinishing());
        assertNull(shadowOf(n3).getNextStartedActivity());
    }
}
