package compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import fontinfo.SystemFontInfo;

/**
 * Builds a typeface from a family of font resources, one way per platform level.
 */
public interface TypefaceCompatImpl {

    /**
     * Returns the typeface nearest weight, or null when the font could not be read.
     */
    Typeface createFromFontInfo(Context context, SystemFontInfo fontInfo, Resources resources, int weight);
}
