package text.font;

/**
 * The API 28 implementation: the same as the one below it.
 */
public class TypefaceCompatApi28Impl extends TypefaceCompatApi26Impl {
}
