/*
 * Holds the arguments of one loadFont call so it can run later, as a Callable or from
 * FontLoadRunnable.
 */
package tasks;

import android.content.Context;

import request.FontRequest;

import java.util.concurrent.Callable;

/**
 * Runs FontCache.loadFont on an executor. The code tells which path made it (0 waiting, 1 async);
 * both load the same way.
 */
public final class FontLoadTask implements Callable<FontLoadResult> {

    private final String key;
    private final Context context;
    private final FontRequest request;
    private final int weight;

    public FontLoadTask(String key, Context context, FontRequest request, int weight, int code) {
        this.key = key;
        this.context = context;
        this.request = request;
        this.weight = weight;
    }

    @Override
    public FontLoadResult call() {
        // Blocks on provider queries and file reads, so it belongs off the UI thread.
        return FontCache.loadFont(key, context, request, weight);
    }
}
