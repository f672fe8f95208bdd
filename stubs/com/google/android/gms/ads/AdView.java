/*
 * Stand-in for the banner view of Google's Mobile Ads SDK, written for this project: the SDK is not
 * served by the registries here. It fetches nothing; a loaded banner is a plain grey box.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import ads.AdLoadListener;

public final class AdView extends View {

    public AdLoadListener loadListener;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes an AdLoadListener rather than the SDK's AdRequest, keeps it and never calls it back.
     */
    public void loadAd(AdLoadListener listener) {
        loadListener = listener;
        setBackgroundColor(Color.LTGRAY);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
