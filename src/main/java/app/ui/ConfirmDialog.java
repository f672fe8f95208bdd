/*
 * A full-screen translucent dialog that dims what lies behind it and shows one message above a
 * positive and a negative button. The constructor only stores the message and listeners. Views are
 * looked up and filled in onCreate, so the public view fields stay null until the dialog is first
 * created.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalvitia.number.R;

/**
 * 带一条消息和两个按钮的半透明对话框
 */
public final class ConfirmDialog extends Dialog {

    public TextView titleView;
    public Button positiveButton;
    public Button negativeButton;
    public final String message;
    public final View.OnClickListener positiveListener;
    public final View.OnClickListener negativeListener;

    public ConfirmDialog(Context ctx, String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        super(ctx, android.R.style.Theme_Translucent_NoTitleBar);
        this.message = message;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Assigning flags replaces any earlier window flags with dim-behind alone. dimAmount 0.8
        // sets a heavy dim on the 0 to 1 scale.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.8f;
        getWindow().setAttributes(params);
        setContentView(R.layout.dlg_save_gm);

        titleView = findViewById(R.id.title);
        positiveButton = findViewById(R.id.positiveButton);
        negativeButton = findViewById(R.id.negativeButton);
        titleView.setText(message);

        // With both listeners, each button gets its own. With only a positive listener, the
        // negative button gets none. With a null positive listener, neither button is wired.
        if (positiveListener != null && negativeListener != null) {
            positiveButton.setOnClickListener(positiveListener);
            negativeButton.setOnClickListener(negativeListener);
        } else if (positiveListener != null && negativeListener == null) {
            positiveButton.setOnClickListener(positiveListener);
        }
    }
}
