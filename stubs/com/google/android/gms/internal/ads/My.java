/*
 * Stand-in for an internal class of Google's Mobile Ads SDK, written for this project: the SDK is
 * not served by the registries here. It hands a loaded typeface to a ConsentCallback.
 */
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

import handlers.ConsentCallback;

/**
 * Hands a loaded typeface to a ConsentCallback.
 */
public final class My implements Runnable {

    private final ConsentCallback callback;
    private final Typeface typeface;

    public My(int code, ConsentCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
