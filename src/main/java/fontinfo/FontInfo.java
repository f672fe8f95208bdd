package fontinfo;

/**
 * A font to build a typeface from: a family in the app's resources, or one a font provider serves.
 */
public abstract class FontInfo {
}
