/*
 * Robolectric checks of the launcher and settings screens: each button starts its screen, the
 * share dialog's two buttons act differently, and the settings link opens a web page.
 */
package com.jalvitia.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * JUnit makes a new instance per test, so each test gets a freshly set-up Menu and its shadow.
     */
    private final Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
    private final ShadowActivity shadow = shadowOf(menu);

    @Test
    public void buttonsStartTheirScreens() {
        // Buttons and screens are paired by index.
        int[] buttons = {R.id.btn_n1, R.id.btn_n2, R.id.btn_n3, R.id.btn_settings};
        Class<?>[] screens = {N1_MainActivity.class, N2_MainActivity.class, N3_MainActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes out the oldest recorded intent, so each check sees only
            // its own click.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareDialogYesOpensTheStorePageAndNoOnlyCloses() {
        menu.findViewById(R.id.btn_share).performClick();
        menu.shareDialog.positiveButton.performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected URI is marketUrl for the package the test runs under.
        assertEquals(Uri.parse("market://details?id=com.jalvitia.number"), intent.getData());
        assertFalse(menu.shareDialog.isShowing());

        // The second tap builds a new dialog, so the earlier dismissal does not matter.
        menu.findViewById(R.id.btn_share).performClick();
        menu.shareDialog.negativeButton.performClick();
        // Null means nothing was started after the previous intent was taken.
        assertNull(shadow.getNextStartedActivity());
        assertFalse(menu.shareDialog.isShowing());
    }

    @Test
    public void settingsLinkOpensItsPage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.linkText.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://developer-blog.example/2020/10/blog-post_5.html", intent.getDataString());
    }
}
