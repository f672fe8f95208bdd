/*
 * Produces a Typeface from font info and reports it through callbacks on the main thread.
 * Provider-backed info first tries a named system family. Failing that, it loads through
 * FontCache, either blocking (optionally bounded by a timeout) or asynchronously, with one load
 * per cache key and later requesters queued on its reply list. Any other info goes to the platform
 * implementation picked once at class load. Results land in typefaceCache only on paths that reach
 * the end of create.
 */
package text.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import callback.FontRequestCallback;
import androidx.collection.LruCache;
import fontinfo.FontInfo;
import fontinfo.ProviderFontInfo;
import fontinfo.SystemFontInfo;
import request.FontRequest;
import tasks.DelayedCallback;
import tasks.FontCache;
import tasks.FontLoadResult;
import tasks.FontLoadRunnable;
import tasks.FontLoadTask;
import tasks.FontResultCallback;
import handlers.ConsentCallback;
import worker.FontRequestWorker;
import compat.TypefaceCompatImpl;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TypefaceCompat {
    
    public static final TypefaceCompatImpl compatImpl;
    public static final LruCache<String, Typeface> typefaceCache;

    static {
        TypefaceCompatImpl impl = null;
        // Checks run from the newest API level down, so each device gets the highest matching
        // implementation. Below 26, the API 24 one is used only when its private method was found;
        // otherwise the base one is used.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new TypefaceCompatApi29Impl();
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new TypefaceCompatApi28Impl();
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new TypefaceCompatApi26Impl();
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                if (TypefaceCompatApi24Impl.privateMethod == null) {
                    Log.w("TypefaceCompatApi24Impl",
                            "Unable to collect necessary private methods.Fallback to legacy implementation.");
                } else {
                    impl = new TypefaceCompatApi24Impl();
                }
            }
            if (impl == null) {
                impl = new TypefaceCompatBaseImpl();
            }
        }
        compatImpl = impl;
        // Holds at most 16 typefaces, and the least recently used entry is evicted when a 17th is
        // added.
        typefaceCache = new LruCache<>(16);
    }

    /**
     * Any fontInfo that is not a ProviderFontInfo is cast to SystemFontInfo, so other types throw
     * ClassCastException. A null return means failure, a timeout, or a load still pending
     * asynchronously.
     */
    public static Typeface create(Context context, FontInfo fontInfo, Resources resources, int id, String style, int width, int weight, 
                                    FontRequestCallback requestCallback) {
        Typeface typeface = null;
        if (fontInfo instanceof ProviderFontInfo) {
            ProviderFontInfo info = (ProviderFontInfo) fontInfo;
            String systemFontFamilyName = info.familyName;
            Typeface systemFontFamilyTypeface = null;
            if (!(systemFontFamilyName == null || systemFontFamilyName.isEmpty())) {
                systemFontFamilyTypeface = Typeface.create(systemFontFamilyName, Typeface.NORMAL);
                Typeface normal = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
                // An unknown family name makes Typeface.create fall back to the default, so a
                // result equal to the default normal typeface counts as not found.
                if (systemFontFamilyTypeface == null || systemFontFamilyTypeface.equals(normal)) {
                    systemFontFamilyTypeface = null;
                }
            }
            if (systemFontFamilyTypeface != null) {
                Typeface foundTypeface = systemFontFamilyTypeface;
                Handler handler = new Handler(Looper.getMainLooper());
                // The callback is posted, so it runs on the main thread after create has returned,
                // even when create is called there. This early return skips the typefaceCache put
                // at the end.
                handler.post(() -> requestCallback.onTypefaceResult(foundTypeface));
                return systemFontFamilyTypeface;
            } else {

                // An async value of 0 means the caller waits for the load. Any other value returns
                // at once and delivers the result later.
                boolean isBlocking = info.async == 0;
                int timeout = info.timeout;
                Handler mainHandler = new Handler(Looper.getMainLooper());
                ConsentCallback consentCallback = new ConsentCallback(29, false);
                consentCallback.requestCallback = requestCallback;
                FontRequest request = info.request;
                FontRequestWorker worker = new FontRequestWorker(1, consentCallback, mainHandler);
                if (isBlocking) {
                    // FontCache keys join identifier and weight: identifier "abc" with weight 400
                    // gives "abc-400", so the same request at another weight is a separate entry.
                    String cacheKey = request.identifier + "-" + weight;
                    Typeface cachedTypeface = FontCache.typefaceCache.get(cacheKey);
                    if (cachedTypeface == null) {
                        FontLoadResult result;
                        // A timeout of -1 loads on the calling thread with no time limit. Any
                        // other value runs the load on FontCache.executor and waits at most that
                        // many milliseconds.
                        if (timeout == -1) {
                            result = FontCache.loadFont(cacheKey, context, request, weight);
                            worker.deliverResult(result);
                            typeface = result.typeface;
                        } else {
                            FontLoadTask loadTask = new FontLoadTask(cacheKey, context, request, weight, 0);
                            try {
                                Future<FontLoadResult> future = FontCache.executor.submit(loadTask);
                                try {
                                    result = future.get(timeout, TimeUnit.MILLISECONDS);
                                } catch (ExecutionException e) {
                                    // A failure inside the load task leaves create as an unchecked
                                    // exception that the InterruptedException catch below does not
                                    // see.
                                    throw new RuntimeException(e);
                                } catch (TimeoutException e) {
                                    // 超时按中断处理
                                    throw new InterruptedException("timeout");
                                }
                                worker.deliverResult(result);
                                typeface = result.typeface;
                            } catch (InterruptedException e) {
                                // A timeout or interrupt reports code -3 through the worker's
                                // callback on its handler, and typeface stays null, so nothing is
                                // cached.
                                worker.handler.post(new DelayedCallback(worker.callback, -3));
                            }
                        }
                    } else {
                        mainHandler.post(() -> consentCallback.onTypefaceRetrieved(cachedTypeface));
                        typeface = cachedTypeface;
                    }
                } else {
                    String cacheKey = request.identifier + "-" + weight;
                    Typeface cachedTypeface = FontCache.typefaceCache.get(cacheKey);
                    if (cachedTypeface == null) {
                        FontResultCallback itemCallback = new FontResultCallback(worker, 0);
                        // The lock makes checking and creating the reply list one step, so two
                        // concurrent requests for one key start a single load.
                        synchronized (FontCache.lock) {
                            ArrayList<FontResultCallback> currentReplies = FontCache.pendingReplies.get(cacheKey);
                            if (currentReplies != null) {
                                // 同一字体已在加载中，只登记回调
                                currentReplies.add(itemCallback);
                                return null;
                            }
                            ArrayList<FontResultCallback> newReplies = new ArrayList<>();
                            newReplies.add(itemCallback);
                            FontCache.pendingReplies.put(cacheKey, newReplies);
                        }
                        FontLoadTask loadTask = new FontLoadTask(cacheKey, context, request, weight, 1);
                        FontResultCallback replyCallback = new FontResultCallback(cacheKey, 1);
                        Handler currentThreadHandler;
                        // A thread with no Looper cannot own a Handler, so replies then go to the
                        // main thread; otherwise they come back to the calling thread.
                        if (Looper.myLooper() == null) {
                            currentThreadHandler = new Handler(Looper.getMainLooper());
                        } else {
                            currentThreadHandler = new Handler();
                        }
                        FontLoadRunnable repliesRunnable = new FontLoadRunnable(0);
                        repliesRunnable.task = loadTask;
                        repliesRunnable.callback = replyCallback;
                        repliesRunnable.handler = currentThreadHandler;
                        FontCache.executor.execute(repliesRunnable);
                        return null;
                    } else {
                        mainHandler.post(() -> consentCallback.onTypefaceRetrieved(cachedTypeface));
                        typeface = cachedTypeface;
                    }
                }
            }
        } else {
            typeface = compatImpl.createFromFontInfo(context, (SystemFontInfo) fontInfo, resources, weight);
            if (typeface != null) {
                Typeface createdTypeface = typeface;
                new Handler(Looper.getMainLooper()).post(() -> requestCallback.onTypefaceResult(createdTypeface));
            } else {
                // Failure is reported at once on the calling thread, while success is posted to
                // the main thread.
                requestCallback.onTypefaceFailed();
            }
        }
        if (typeface != null) {
            // Only non-null results are cached, under the key built from this call's own
            // arguments.
            typefaceCache.put(createCacheKey(resources, id, style, width, weight), typeface);
        }
        return typeface;
    }

    /**
     * Joins the package name, style, width, id and weight with dashes. For package "pkg", style
     * "bold", width 0, id 42 and weight 400, the key is "pkg-bold-0-42-400".
     * getResourcePackageName throws if id is not a valid resource.
     */
    public static String createCacheKey(Resources resources, int id, String style, int width, int weight) {
        StringBuilder stringBuilder = new StringBuilder(resources.getResourcePackageName(id));
        stringBuilder.append('-');
        stringBuilder.append(style);
        stringBuilder.append('-');
        stringBuilder.append(width);
        stringBuilder.append('-');
        stringBuilder.append(id);
        stringBuilder.append('-');
        stringBuilder.append(weight);
        return stringBuilder.toString();
    }
}
