/*
 * Picks the one resource file closest to the wanted weight and turns it into a Typeface through a
 * temporary file, because Typeface.createFromFile needs a path. FontCache reuses the
 * stream-to-typeface step for provider fonts.
 */
package text.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import compat.TypefaceCompatImpl;
import fontinfo.SystemFontInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Builds typefaces on any platform level by copying the font file to the cache dir and loading it
 * from there.
 */
public class TypefaceCompatBaseImpl implements TypefaceCompatImpl {

    @Override
    public Typeface createFromFontInfo(Context context, SystemFontInfo fontInfo, Resources resources, int weight) {
        // Nearest weight first; at equal distance the upright file wins.
        SystemFontInfo.Entry best = null;
        int bestDistance = 0;
        for (SystemFontInfo.Entry entry : fontInfo.entries) {
            // e.g. for a wanted weight of 400, italic 400 scores 1 while upright 300 or 500 scores
            // 200, so italic 400 is chosen.
            int distance = Math.abs(entry.weight - weight) * 2 + (entry.italic ? 1 : 0);
            if (best == null || distance < bestDistance) {
                best = entry;
                bestDistance = distance;
            }
        }
        // The stream is closed by try-with-resources; a read error returns null.
        try (InputStream in = resources.openRawResource(best.resourceId)) {
            return createFromInputStream(context, in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Copies the font in to a temporary file, which is deleted once the typeface is made.
     */
    public static Typeface createFromInputStream(Context context, InputStream in) throws IOException {
        // A unique name in the cache dir keeps simultaneous loads from writing the same file.
        File file = File.createTempFile("font", ".ttf", context.getCacheDir());
        try {
            // The inner try closes the output before createFromFile reads it, so all bytes are on
            // disk.
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return Typeface.createFromFile(file);
        } finally {
            // Runs on success and on failure; the caller still owns and closes in.
            file.delete();
        }
    }
}
