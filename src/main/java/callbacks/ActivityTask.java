/*
 * Runs on a worker thread that a mode screen starts after storing its checked range. It writes the
 * pick into the screen's num field and posts the text change to the UI thread, where views must be
 * touched.
 */
package callbacks;

import android.app.Activity;
import android.widget.TextView;

import com.jalvitia.number.N1_MainActivity;
import com.jalvitia.number.N2_MainActivity;
import com.jalvitia.number.N3_MainActivity;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Picks the number of a mode screen (code 1, 2 or 3) from its range, both ends included, and shows
 * it on the UI thread. N3 may be shaken again once the number is shown.
 */
public final class ActivityTask implements Runnable {

    public final Activity activity;
    public final int code;

    public ActivityTask(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 1) {
            N1_MainActivity n1 = (N1_MainActivity) activity;
            n1.num = pick(n1.rangeStart, n1.rangeEnd);
            show(n1.numberText, n1.num);
        } else if (code == 2) {
            N2_MainActivity n2 = (N2_MainActivity) activity;
            n2.num = pick(n2.rangeStart, n2.rangeEnd);
            show(n2.startText, n2.num);
        } else {
            N3_MainActivity n3 = (N3_MainActivity) activity;
            n3.num = pick(n3.rangeStart, n3.rangeEnd);
            // Copied to a local so the posted lambda shows this pick even if num changes before it
            // runs.
            int num = n3.num;
            n3.runOnUiThread(() -> {
                n3.hintText.setText(String.valueOf(num));
                n3.canShake = true;
            });
        }
    }

    private static int pick(int start, int end) {
        // The upper bound of nextLong is exclusive, so end + 1L includes end, and the long sum
        // cannot overflow at Integer.MAX_VALUE; e.g. 1 and 6 give nextLong(1, 7), one of 1 to 6.
        return (int) ThreadLocalRandom.current().nextLong(start, end + 1L);
    }

    private void show(TextView view, int num) {
        activity.runOnUiThread(() -> view.setText(String.valueOf(num)));
    }
}
