/*
 * Handles clicks for an Option screen. The action code fixed at construction chooses between
 * leaving for Menu and closing Option's dialog.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.jalvitia.number.Menu;
import com.jalvitia.number.Option;

/**
 * Option 界面的按钮点击监听器：
 * 0 返回 Menu 并结束当前界面，其它关闭对话框
 */
public final class OptionClickListener implements View.OnClickListener {

    public final int action;
    public final Option option;

    public OptionClickListener(Option option, int action) {
        this.action = action;
        this.option = option;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                Intent intent = new Intent(option, Menu.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing Menu on the back stack and drops
                // the activities above it, instead of stacking a new Menu.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                option.startActivity(intent);
                option.finish();
                return;
            }
            default:
                option.dialog.dismiss();
                option.updateNavigationBar();
                return;
        }
    }
}
