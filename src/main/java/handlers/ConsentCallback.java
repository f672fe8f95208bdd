/*
 * Adapts font-load outcomes to a FontRequestCallback, which is reached directly on success and
 * through DelayedCallback on failure.
 */
package handlers;

import android.graphics.Typeface;

import callback.FontRequestCallback;

/**
 * Hands the result of a font request on to the caller's FontRequestCallback.
 */
public final class ConsentCallback {

    public final int code;
    public final boolean flag;
    /**
     * Not set by the constructor; it must be assigned before either method runs.
     */
    public FontRequestCallback requestCallback;

    public ConsentCallback(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }

    public void onTypefaceRetrieved(Typeface typeface) {
        requestCallback.onTypefaceResult(typeface);
    }

    /**
     * The reason is a FontLoadResult status, or -3 when the load timed out.
     */
    public void onTypefaceRequestFailed(int reason) {
        // Only the fact of failure reaches the callback; the reason stops here.
        requestCallback.onTypefaceFailed();
    }
}
