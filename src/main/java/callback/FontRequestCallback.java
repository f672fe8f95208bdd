/*
 * Two-way outcome of a typeface request: a typeface on success, a bare notice on failure.
 */
package callback;

import android.graphics.Typeface;

/**
 * Receives the outcome of TypefaceCompat.create: the typeface, or the news that none could be made.
 */
public interface FontRequestCallback {

    void onTypefaceResult(Typeface typeface);

    void onTypefaceFailed();
}
