/*
 * Wraps the consent listener a screen passes along with its banner load.
 */
package ads;

import callbacks.ConsentCallback;

/**
 * What a screen hands to AdView when it loads its banner.
 */
public final class AdLoadListener {

    public final ConsentCallback callback;

    public AdLoadListener(ConsentCallback callback) {
        this.callback = callback;
    }
}
