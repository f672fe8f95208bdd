/*
 * Stand-in for an internal helper of Google's Mobile Ads SDK, written for this project: the SDK is
 * not served by the registries here. Only the constructors that the screens call.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Looper;

public final class KH {

    public KH(Context context) {
    }

    public KH(Context context, Looper looper, int code) {
    }
}
