/*
 * Ties keyboard visibility and consent updates to one N2_MainActivity. Each keyboard event posts a
 * DelayedCallback carrying this listener and its own code: 21 for hidden and 20 for shown.
 */
package app.ui;

import android.os.Handler;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.jalvitia.number.N2_MainActivity;

import tasks.DelayedCallback;

/**
 * N2_MainActivity 的监听器：
 *   - onKeyboardHidden : 50ms 后执行回调
 *   - onKeyboardShown  : 10ms 后执行回调
 *   - onConsentInfoUpdated() : 按 ConsentInformation 的判断结束界面
 */
public final class ConsentListener2 implements ConsentInfoUpdateListener, KeyboardShownListener, KeyboardHiddenListener {

    public final N2_MainActivity activity;

    public ConsentListener2(N2_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHidden() {
        // The handler uses the calling thread's Looper, so a thread without one cannot call this.
        new Handler().postDelayed(new DelayedCallback(this, 21), 50L);
    }

    @Override
    public void onKeyboardShown() {
        new Handler().postDelayed(new DelayedCallback(this, 20), 10L);
    }

    @Override
    public void onConsentInfoUpdated() {
        // The activity finishes only when the consent SDK reports the request location as in the
        // EEA or unknown. A location known to be outside leaves it open.
        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
            activity.finish();
        }
    }
}
