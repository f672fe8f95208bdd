/*
 * Handles the buttons of Menu's share dialog. The action code given at construction decides
 * whether menu.marketUrl is opened first.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvitia.number.Menu;

/**
 * Menu 对话框的按钮点击监听器：
 * 0 打开链接并关闭对话框，其它只关闭对话框
 */
public final class UrlClickListener implements View.OnClickListener {

    public final int action;
    public final Menu menu;

    public UrlClickListener(Menu menu, int action) {
        this.action = action;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(menu.marketUrl));
                // If no app can handle the ACTION_VIEW intent, startActivity throws
                // ActivityNotFoundException and the dismiss below never runs.
                menu.startActivity(intent);
                menu.shareDialog.dismiss();
                break;
            default:
                menu.shareDialog.dismiss();
                break;
        }
    }
}
