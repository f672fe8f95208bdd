/*
 * Links keyboard visibility and consent updates to one N3_MainActivity. The keyboard callbacks
 * hand DelayedCallback this listener plus code 23 or 22, after 50 ms or 10 ms. A consent result
 * that is in, or possibly in, the EEA finishes the activity.
 */
package app.ui;

import android.os.Handler;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.jalvitia.number.N3_MainActivity;

import tasks.DelayedCallback;

/**
 * N3_MainActivity 的监听器
 */
public final class ConsentListener3 implements ConsentInfoUpdateListener, KeyboardShownListener, KeyboardHiddenListener {

    public final N3_MainActivity activity;

    public ConsentListener3(N3_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHidden() {
        new Handler().postDelayed(new DelayedCallback(this, 23), 50L);
    }

    @Override
    public void onKeyboardShown() {
        new Handler().postDelayed(new DelayedCallback(this, 22), 10L);
    }

    @Override
    public void onConsentInfoUpdated() {
        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
            activity.finish();
        }
    }
}
