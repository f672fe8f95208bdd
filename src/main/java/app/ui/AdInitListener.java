/*
 * Receives the ads SDK's end-of-initialisation call and does nothing with it.
 */
package app.ui;

/**
 * Called back by MobileAds once the ads SDK is initialised. The screens load their banner
 * themselves, so nothing waits for this.
 */
public final class AdInitListener {

    public void onInitializationComplete() {
    }
}
