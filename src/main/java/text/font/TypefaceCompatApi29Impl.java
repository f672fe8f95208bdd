/*
 * Builds one FontFamily from every entry and wraps it in a Typeface, leaving the style match to
 * the platform.
 */
package text.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;

import fontinfo.SystemFontInfo;

import java.io.IOException;

/**
 * The API 29 and later implementation: reads the font resources in place through the public
 * android.graphics.fonts API and lets the platform pick the font nearest the weight.
 */
public class TypefaceCompatApi29Impl extends TypefaceCompatApi28Impl {

    @Override
    public Typeface createFromFontInfo(Context context, SystemFontInfo fontInfo, Resources resources, int weight) {
        // FontFamily.Builder takes its first font in the constructor, so the builder stays null
        // until the first entry is read.
        FontFamily.Builder familyBuilder = null;
        try {
            for (SystemFontInfo.Entry entry : fontInfo.entries) {
                // Each entry keeps its own weight and slant, so the platform can match against
                // them.
                Font font = new Font.Builder(resources, entry.resourceId)
                        .setWeight(entry.weight)
                        .setSlant(entry.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                        .build();
                if (familyBuilder == null) {
                    familyBuilder = new FontFamily.Builder(font);
                } else {
                    familyBuilder.addFont(font);
                }
            }
        } catch (IOException e) {
            // An unreadable resource ends the whole build with null, as the interface allows.
            return null;
        }
        return new Typeface.CustomFallbackBuilder(familyBuilder.build())
                .setStyle(new FontStyle(weight, FontStyle.FONT_SLANT_UPRIGHT))
                .build();
    }
}
