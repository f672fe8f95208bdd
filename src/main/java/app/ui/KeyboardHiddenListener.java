/*
 * Callback for the soft keyboard being hidden, with one method.
 */
package app.ui;

/**
 * Told by KeyboardVisibilityView when the soft keyboard goes away.
 */
public interface KeyboardHiddenListener {

    void onKeyboardHidden();
}
