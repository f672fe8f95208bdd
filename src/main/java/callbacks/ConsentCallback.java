/*
 * Reacts, once the consent SDK has updated its consent information, by closing the held screen for
 * some locations.
 */
package callbacks;

import android.app.Activity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;

/**
 * Consent listener of Option (27) and SettingActivity (28): finishes the screen when the request
 * comes from the EEA. Code 23 is the one the screens hand to their banner, with no screen.
 */
public final class ConsentCallback implements ConsentInfoUpdateListener {

    public final Activity activity;
    public final int code;

    public ConsentCallback(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    public ConsentCallback(int code) {
        this(null, code);
    }

    @Override
    public void onConsentInfoUpdated() {
        // An unknown location is treated like the EEA, so the screen also closes when the SDK
        // cannot place the request.
        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
            activity.finish();
        }
    }
}
