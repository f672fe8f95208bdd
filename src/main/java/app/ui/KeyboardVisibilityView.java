/*
 * Infers whether the soft keyboard is open from this view's height, which requires its context to
 * be an Activity, and reports only transitions to the registered listeners. keyboardVisible holds
 * the last reported state, so repeated size changes in the same state fire nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 通过 KeyboardShownListener / KeyboardHiddenListener 回调
 * 通知键盘显示/隐藏状态变化
 */
public final class KeyboardVisibilityView extends View {
    public KeyboardShownListener shownListener;
    public KeyboardHiddenListener hiddenListener;
    public boolean keyboardVisible;

    public KeyboardVisibilityView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        Rect rect = new Rect();
        Activity act = (Activity) getContext();
        act.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        int screenHeight = act.getWindowManager().getDefaultDisplay().getHeight();
        // For example, a screen of 1920, a status bar top of 63 and a view height of 1000 give
        // 857, which is above 101, so a hidden keyboard flips to shown. A result of exactly 101
        // matches neither branch and leaves the state unchanged.
        int keyboardHeight = (screenHeight - statusBarHeight) - h;
        if (keyboardHeight > 101 && !keyboardVisible) {
            keyboardVisible = true;
            if (shownListener != null) shownListener.onKeyboardShown();
        } else if (keyboardHeight < 101 && keyboardVisible) {
            keyboardVisible = false;
            if (hiddenListener != null) hiddenListener.onKeyboardHidden();
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void set_Hid_Keyboard(KeyboardHiddenListener l) {
        hiddenListener = l;
    }

    public void set_Show_Keyboard(KeyboardShownListener l) {
        shownListener = l;
    }
}
