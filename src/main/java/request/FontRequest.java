/*
 * Carries one provider query and precomputes the string that prefixes the cache keys of its fonts.
 */
package request;

/**
 * A query for a font, sent to the font provider that answers under authority.
 */
public final class FontRequest {

    public final String authority;
    public final String query;
    /** Starts the cache keys of this request's fonts: authority, package and query, '-' between. */
    public final String identifier;

    public FontRequest(String authority, String providerPackage, String query) {
        this.authority = authority;
        this.query = query;
        // e.g. authority "a", package "p" and query "q" give "a-p-q".
        this.identifier = authority + "-" + providerPackage + "-" + query;
    }
}
