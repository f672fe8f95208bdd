/*
 * Describes a provider font together with whether, and how long, a caller waits for it.
 */
package fontinfo;

import request.FontRequest;

/**
 * A font served by a font provider, or a system family of that name when the system has one.
 */
public final class ProviderFontInfo extends FontInfo {

    /** The system family tried before the provider, or null. */
    public final String familyName;
    /**
     * Names the provider authority and the query the font is fetched with.
     */
    public final FontRequest request;
    /** 0 makes the caller wait for the font; otherwise it arrives only through the callback. */
    public final int async;
    /** How long a waiting caller waits, in ms; -1 for no limit. */
    public final int timeout;

    public ProviderFontInfo(String familyName, FontRequest request, int async, int timeout) {
        this.familyName = familyName;
        this.request = request;
        this.async = async;
        this.timeout = timeout;
    }
}
