package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore extends Activity {

    public static void putPreference(Context context, String key, String value) {
        // Reads and writes share the file name "Jalvitia" and MODE_PRIVATE. Changing one side alone
        // splits them.
        SharedPreferences.Editor editor = context.getSharedPreferences("Jalvitia", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit() writes synchronously, and its result is ignored.
        editor.commit();
    }

    public static String getPreference(Context context, String key) {
        return context.getSharedPreferences("Jalvitia", Context.MODE_PRIVATE).getString(key, "");
    }
}
