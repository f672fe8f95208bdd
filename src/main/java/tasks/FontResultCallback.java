/*
 * Routes a finished load either to one worker or to all callers that asked for the same key.
 */
package tasks;

import java.util.ArrayList;

import worker.FontRequestWorker;

/**
 * Takes a load result, picked by code: 0 hands it to the target FontRequestWorker, 1 to every
 * reply waiting under the target key in FontCache.pendingReplies.
 */
public final class FontResultCallback {

    private final Object target;
    private final int code;

    public FontResultCallback(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    public void accept(FontLoadResult result) {
        if (code == 0) {
            ((FontRequestWorker) target).deliverResult(result);
            return;
        }
        ArrayList<FontResultCallback> replies;
        // Taking the list out under FontCache.lock removes it in one step; its replies then run
        // outside the lock.
        synchronized (FontCache.lock) {
            replies = FontCache.pendingReplies.remove(target);
        }
        for (FontResultCallback reply : replies) {
            reply.accept(result);
        }
    }
}
