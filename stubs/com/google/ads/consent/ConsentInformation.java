/*
 * Stand-in for ConsentInformation of Google's consent SDK, written for this project: the SDK is not
 * served by the registries here. It asks no server; the request is answered on the main thread and
 * never comes from the EEA unless a test says so.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {

    private static final ConsentInformation instance = new ConsentInformation();

    /** The publisher ids of the last request. */
    public String[] publisherIds;
    private boolean requestInEea;

    public static ConsentInformation getInstance(Context context) {
        return instance;
    }

    /** Requests the consent information and tells the listener on the main thread. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        this.publisherIds = publisherIds;
        // Always answers and passes no status, unlike the SDK, which can report a failure instead.
        new Handler(Looper.getMainLooper()).post(listener::onConsentInfoUpdated);
    }

    /** Whether the request comes from the EEA. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return requestInEea;
    }

    /** For tests only: where the requests come from. */
    public void setRequestInEea(boolean requestInEea) {
        this.requestInEea = requestInEea;
    }
}
