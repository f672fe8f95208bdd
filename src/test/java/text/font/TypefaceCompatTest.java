/*
 * Each test builds a FontInfo, calls TypefaceCompat.create through the create helper with the
 * shared font id and a Recorder, then idles the main looper so posted callbacks run before the
 * recorder is read. Provider cases register FontProviderStub under AUTHORITY before each test and
 * copy the bundled font into the cache directory so the provider can open a real file. The async
 * case blocks FontCache's executor to show that two identical requests share one load.
 */
package text.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Looper;

import com.jalvitia.number.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callback.FontRequestCallback;
import fontinfo.FontInfo;
import fontinfo.ProviderFontInfo;
import fontinfo.SystemFontInfo;
import fontprovider.FontProviderStub;
import request.FontRequest;
import tasks.FontCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * TypefaceCompat.create on each path: resource fonts, system families, and provider fonts loaded
 * blocking, async or failing. FontCache is static, so each test asks for its own query.
 */
@RunWith(RobolectricTestRunner.class)
public class TypefaceCompatTest {

    private static final String AUTHORITY = "com.jalvitia.number.test.fonts";
    /**
     * Every test passes this id both as the resource font and as the file the provider serves.
     */
    private static final int ID = R.font.dejavu_sans;

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty
     * Recorder.
     */
    private final Recorder callback = new Recorder();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FontProviderStub.class, AUTHORITY);
    }

    @Test
    public void systemFontInfo_givesTypeface_andCachesIt() {
        SystemFontInfo info = new SystemFontInfo(new SystemFontInfo.Entry(400, false, ID),
                new SystemFontInfo.Entry(700, true, ID));
        Typeface typeface = create(info, 400, callback);

        assertNotNull(typeface);
        idle();
        assertEquals(List.of(typeface), callback.typefaces);
        // The key is built from the same resources, id, "s", style 0 and weight 400 that create
        // received, so the typeface must be cached under exactly these arguments.
        String key = TypefaceCompat.createCacheKey(resources, ID, "s", 0, 400);
        assertSame(typeface, TypefaceCompat.typefaceCache.get(key));
    }

    @Test
    public void providerFontInfo_namingSystemFamily_givesThatFamily() {
        // A family name with no request resolves through Typeface.create, so the result equals the
        // platform's normal-style family.
        Typeface typeface = create(new ProviderFontInfo("serif", null, 0, -1), 400, callback);
        assertEquals(Typeface.create("serif", Typeface.NORMAL), typeface);
        idle();
        assertEquals(List.of(typeface), callback.typefaces);
    }

    @Test
    public void providerFont_blocking_givesTypeface() throws IOException {
        serve("blocking");
        FontRequest request = request("blocking");
        Typeface noTimeout = create(new ProviderFontInfo(null, request, 0, -1), 400, callback);
        Typeface withTimeout = create(new ProviderFontInfo(null, request, 0, 5000), 700, callback);
        assertNotNull(noTimeout);
        assertNotNull(withTimeout);
        idle();
        // One callback per create, in the order the calls were made.
        assertEquals(List.of(noTimeout, withTimeout), callback.typefaces);
    }

    @Test
    public void providerFont_async_deliversThroughCallback_andJoinsPendingLoad() throws Exception {
        serve("async");
        Recorder second = new Recorder();
        // Holds the one-thread executor until both requests are in: the second must join the first.
        CountDownLatch gate = new CountDownLatch(1);
        FontCache.executor.submit(() -> {
            gate.await();
            return null;
        });
        ProviderFontInfo info = new ProviderFontInfo(null, request("async"), 1, -1);
        // With the executor held the load cannot finish, so create returns null and the typeface
        // can only come through the callback.
        assertNull(create(info, 400, callback));
        assertNull(create(info, 400, second));
        gate.countDown();
        // The executor runs in order, so this waits for the load.
        FontCache.executor.submit(() -> { }).get();
        idle();
        assertEquals(1, callback.typefaces.size());
        assertEquals(1, second.typefaces.size());
        // assertSame shows that one load served both callbacks, not two equal typefaces.
        assertSame(callback.typefaces.get(0), second.typefaces.get(0));
    }

    @Test
    public void providerFont_unknownQuery_fails() {
        // Nothing was served for "unknown", so the provider answers with its not-found row and
        // create gives null.
        assertNull(create(new ProviderFontInfo(null, request("unknown"), 0, -1), 400, callback));
        idle();
        assertEquals(1, callback.failures);
        assertEquals(List.of(), callback.typefaces);
    }

    private Typeface create(FontInfo info, int weight, FontRequestCallback requestCallback) {
        return TypefaceCompat.create(context, info, resources, ID, "s", 0, weight, requestCallback);
    }

    private static FontRequest request(String query) {
        // The authority matches the one registered in setUp, so every request reaches
        // FontProviderStub.
        return new FontRequest(AUTHORITY, "com.jalvitia.number.test", query);
    }

    /** Serves the font resource for query from the stand-in provider. */
    private void serve(String query) throws IOException {
        File file = new File(context.getCacheDir(), query + ".ttf");
        try (InputStream in = resources.openRawResource(ID)) {
            // REPLACE_EXISTING lets the copy succeed when the file is already in the cache
            // directory.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The provider's lists are static, so serving a query again adds a second row for it.
        FontProviderStub.serve(query, file, 400, false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps typefaces in arrival order and counts failures; tests read it only after idling the
     * main looper.
     */
    private static final class Recorder implements FontRequestCallback {

        final List<Typeface> typefaces = new ArrayList<>();
        int failures;

        @Override
        public void onTypefaceResult(Typeface typeface) {
            typefaces.add(typeface);
        }

        @Override
        public void onTypefaceFailed() {
            failures++;
        }
    }
}
