/*
 * Runs on a handler after being posted; FontRequestWorker posts a failed load's status as the
 * code. The keyboard cases cast target to the listener class of their screen.
 */
package tasks;

import android.view.View;

import com.jalvitia.number.Option;
import com.jalvitia.number.R;

import app.ui.ConsentListener1;
import app.ui.ConsentListener2;
import app.ui.ConsentListener3;
import base.BaseActivity;
import handlers.ConsentCallback;

/**
 * Work posted for later, picked by code: 18/20/22 the keyboard of N1/N2/N3 showed, 19/21/23 it
 * hid, 24 Option's confirm dialog is open; any other code is the reason a font request failed.
 */
public final class DelayedCallback implements Runnable {

    public final Object target;
    public final int code;

    public DelayedCallback(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        if (code >= 18 && code <= 23) {
            // 18 and 19 read ConsentListener1, 20 and 21 ConsentListener2, and 22 and 23
            // ConsentListener3; each gives the screen whose bar is changed.
            BaseActivity activity = code < 20 ? ((ConsentListener1) target).activity
                    : code < 22 ? ((ConsentListener2) target).activity : ((ConsentListener3) target).activity;
            // Parity picks the action: 20 hides N2's bar, while 21 lets N2 recompute it from its
            // device keys.
            if (code % 2 == 0) {
                // The bar and its button would otherwise ride above the keyboard.
                activity.findViewById(R.id.bottom_bar).setVisibility(View.GONE);
                activity.findViewById(R.id.btnoptions).setVisibility(View.GONE);
            } else {
                activity.updateNavigationBar();
            }
        } else if (code == 24) {
            ((Option) target).updateNavigationBar();
        } else {
            ((ConsentCallback) target).onTypefaceRequestFailed(code);
        }
    }
}
