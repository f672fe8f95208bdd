/*
 * Stand-in for MobileAds of Google's Mobile Ads SDK, written for this project: the SDK is not
 * served by the registries here. Initialising does nothing but call the listener back.
 */
package com.google.android.gms.ads;

import android.content.Context;

import ads.TestDeviceConfig;
import app.ui.AdInitListener;

public final class MobileAds {

    public static TestDeviceConfig testDeviceConfig;

    /** Initialises the SDK. */
    public static void a(Context context, AdInitListener listener) {
        listener.onInitializationComplete();
    }

    /** Keeps the test devices. */
    public static void b(TestDeviceConfig config) {
        testDeviceConfig = config;
    }
}
