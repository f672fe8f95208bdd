/*
 * Pairs a loaded typeface with a status code, so one value carries success or failure across
 * threads.
 */
package tasks;

import android.graphics.Typeface;

/**
 * What loading a provider font gave: the typeface, or null and the reason it failed.
 */
public final class FontLoadResult {

    /**
     * Null whenever status is nonzero.
     */
    public final Typeface typeface;
    /**
     * 0 on success; -1 no provider answered, -2 the font file could not be read; otherwise the
     * provider's result code, or 1 when it sent no fonts.
     */
    public final int status;

    public FontLoadResult(Typeface typeface, int status) {
        this.typeface = typeface;
        this.status = status;
    }
}
