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

    public static void initialize(Context context, AdInitListener listener) {
        // Passes no initialization status, unlike the SDK's listener.
        listener.onInitializationComplete();
    }

    public static void setRequestConfiguration(TestDeviceConfig config) {
        testDeviceConfig = config;
    }
}
