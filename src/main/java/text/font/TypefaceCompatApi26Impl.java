package text.font;

/**
 * The API 26 and 27 implementation: the same as the one below it.
 */
public class TypefaceCompatApi26Impl extends TypefaceCompatApi24Impl {
}
