/*
 * Does the blocking provider work of a font load. It queries the provider's font list, picks the
 * nearest match, turns the file into a typeface and stores it in a small LRU cache. FontLoadTask
 * calls loadFont on the single-thread executor. Replies waiting for the same key stay in
 * pendingReplies until FontResultCallback hands them the result.
 */
package tasks;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;

import request.FontRequest;
import text.font.TypefaceCompatBaseImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads fonts from font providers and keeps the loaded typefaces, and the replies waiting on a
 * load, by key.
 */
public final class FontCache {

    /**
     * Holds at most 16 typefaces, dropping the least recently used first; only successful loads
     * are put here.
     */
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    /** Runs the loads one at a time on a thread that ends after 10 idle seconds. */
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    /**
     * Guards pendingReplies, since SimpleArrayMap is not synchronized.
     */
    public static final Object lock = new Object();
    public static final SimpleArrayMap<String, ArrayList<FontResultCallback>> pendingReplies =
            new SimpleArrayMap<>();

    /**
     * Asks the request's provider for its fonts, loads the one nearest weight and caches it under
     * key.
     */
    public static FontLoadResult loadFont(String key, Context context, FontRequest request, int weight) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://" + request.authority);
        // The columns and selection of the font provider contract.
        Cursor cursor = resolver.query(uri, new String[] {"_id", "weight", "italic", "result_code"},
                "query = ?", new String[] {request.query}, null);
        // A null cursor means no provider answered the authority, which is reported as -1.
        if (cursor == null) {
            return new FontLoadResult(null, -1);
        }
        // Nearest weight first; at equal distance the upright font wins.
        Uri best = null;
        int bestDistance = 0;
        try {
            while (cursor.moveToNext()) {
                // A nonzero result code ends the load at once with that code; the finally block
                // still closes the cursor.
                if (cursor.getInt(3) != 0) {
                    return new FontLoadResult(null, cursor.getInt(3));
                }
                // Weight gaps count double, so italic (+1) decides only between equal gaps: for
                // weight 400, upright 400 scores 0, italic 400 scores 1 and upright 500 scores
                // 200.
                int distance = Math.abs(cursor.getInt(1) - weight) * 2 + cursor.getInt(2);
                // Strict < keeps the first row on a full tie.
                if (best == null || distance < bestDistance) {
                    best = ContentUris.withAppendedId(uri, cursor.getLong(0));
                    bestDistance = distance;
                }
            }
        } finally {
            cursor.close();
        }
        if (best == null) {
            return new FontLoadResult(null, 1);
        }
        Typeface typeface;
        try (InputStream in = resolver.openInputStream(best)) {
            typeface = TypefaceCompatBaseImpl.createFromInputStream(context, in);
        } catch (IOException e) {
            return new FontLoadResult(null, -2);
        }
        typefaceCache.put(key, typeface);
        return new FontLoadResult(typeface, 0);
    }
}
