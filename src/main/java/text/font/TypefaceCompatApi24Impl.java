/*
 * Probes once, when the class loads, for the platform's hidden FontFamily method, and keeps the
 * result for choosing the implementation.
 */
package text.font;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The API 24 and 25 implementation. It builds typefaces the base way; TypefaceCompat picks it only
 * where the platform has the hidden FontFamily.addFontWeightStyle.
 */
public class TypefaceCompatApi24Impl extends TypefaceCompatBaseImpl {

    /** FontFamily.addFontWeightStyle, or null where the platform lacks it. */
    public static final Method privateMethod;

    static {
        Method method;
        try {
            method = Class.forName("android.graphics.FontFamily").getMethod("addFontWeightStyle",
                    ByteBuffer.class, int.class, List.class, int.class, boolean.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            method = null;
        }
        privateMethod = method;
    }
}
