/*
 * Stand-in for the listener of Google's consent SDK, written for this project: the SDK is not
 * served by the registries here.
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    /**
     * Has only this callback and no status argument; the SDK's listener also has
     * onFailedToUpdateConsentInfo.
     */
    void onConsentInfoUpdated();
}
