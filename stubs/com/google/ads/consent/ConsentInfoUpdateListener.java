/*
 * Stand-in for the listener of Google's consent SDK, written for this project: the SDK is not
 * served by the registries here.
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    /** The consent information was updated. */
    void j();
}
