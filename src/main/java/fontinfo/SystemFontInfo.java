/*
 * Lists the files of one resource font family, for TypefaceCompatImpl to pick from or combine.
 */
package fontinfo;

/**
 * A family of font files in the app's resources.
 */
public final class SystemFontInfo extends FontInfo {

    /**
     * Kept as passed in; the base implementation takes the nearest weight, while the API 29 one
     * adds every entry to one family.
     */
    public final Entry[] entries;

    public SystemFontInfo(Entry... entries) {
        this.entries = entries;
    }

    /**
     * One font file of the family: its weight, whether it is italic, and its resource id.
     */
    public static final class Entry {

        public final int weight;
        public final boolean italic;
        public final int resourceId;

        public Entry(int weight, boolean italic, int resourceId) {
            this.weight = weight;
            this.italic = italic;
            this.resourceId = resourceId;
        }
    }
}
