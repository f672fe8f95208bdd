/*
 * All three fields must be set before run, which loads on the calling thread and posts the result
 * to the handler's thread.
 */
package tasks;

import android.os.Handler;

/**
 * Runs a load task, then posts its result to the callback on the handler.
 */
public final class FontLoadRunnable implements Runnable {

    public FontLoadTask task;
    public FontResultCallback callback;
    public Handler handler;

    public FontLoadRunnable(int code) {
    }

    @Override
    public void run() {
        FontLoadResult result = task.call();
        handler.post(() -> callback.accept(result));
    }
}
