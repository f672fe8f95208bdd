/*
 * Callback for the soft keyboard being shown, with one method.
 */
package app.ui;

/**
 * Told by KeyboardVisibilityView when the soft keyboard appears.
 */
public interface KeyboardShownListener {

    void onKeyboardShown();
}
