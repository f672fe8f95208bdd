/*
 * Serves one N1_MainActivity. Keyboard events are deferred through DelayedCallback, which is given
 * this listener and a fixed code per event, and a consent update may close the activity.
 */
package app.ui;

import android.os.Handler;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.jalvitia.number.N1_MainActivity;

import tasks.DelayedCallback;

/**
 * N1_MainActivity 的监听器：
 *   - onKeyboardHidden : 50ms 后执行回调
 *   - onKeyboardShown  : 10ms 后执行回调
 *   - onConsentInfoUpdated() : 按 ConsentInformation 的判断结束界面
 */
public final class ConsentListener1 implements ConsentInfoUpdateListener, KeyboardShownListener, KeyboardHiddenListener {

    public final N1_MainActivity activity;

    public ConsentListener1(N1_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHidden() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new DelayedCallback(this, 19), 50L);
    }

    @Override
    public void onKeyboardShown() {
        new Handler().postDelayed(new DelayedCallback(this, 18), 10L);
    }

    @Override
    public void onConsentInfoUpdated() {
        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
            activity.finish();
        }
    }
}
