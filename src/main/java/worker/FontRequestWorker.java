/*
 * Gets a FontLoadResult from FontResultCallback and moves the outcome onto the handler's thread.
 */
package worker;

import android.os.Handler;

import handlers.ConsentCallback;
import tasks.DelayedCallback;
import tasks.FontLoadResult;

/**
 * Posts the result of a provider font load to a ConsentCallback on a handler.
 */
public final class FontRequestWorker {

    public final ConsentCallback callback;
    public final Handler handler;

    public FontRequestWorker(int code, ConsentCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void deliverResult(FontLoadResult result) {
        if (result.typeface != null) {
            handler.post(() -> callback.onTypefaceRetrieved(result.typeface));
        } else {
            // The status becomes DelayedCallback's code, which outside 18 to 24 calls
            // onTypefaceRequestFailed.
            handler.post(new DelayedCallback(callback, result.status));
        }
    }
}
