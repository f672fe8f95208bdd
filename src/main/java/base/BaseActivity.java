package base;

import android.app.Activity;

/**
 * The base of every screen.
 */
public class BaseActivity extends Activity {

    /**
     * Screens with an in-app bottom bar apply it and the immersive flags here; tasks.DelayedCallback
     * calls it once the keyboard is gone.
     */
    public void updateNavigationBar() {
    }
}
