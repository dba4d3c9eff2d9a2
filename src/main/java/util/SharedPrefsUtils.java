/*
 * Thin helpers over named SharedPreferences files opened in private mode. putPreference writes one
 * value through an editor the caller supplies and commits it synchronously.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtils {
    /**
     * 保存key-value到SharedPreferences中
     */
    public static void putPreference(Context context, String key, Object object,
                                     SharedPreferences.Editor prefsEditor) {
        // A null value is ignored: nothing is removed and nothing is committed.
        if (object == null) {
            return;
        }

        // Dispatches on the runtime type. Any other type, for example Double, falls to the last
        // branch and is stored as its toString text, so it must be read back with getString.
        if (object instanceof String) {
            prefsEditor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            prefsEditor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            prefsEditor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            prefsEditor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            prefsEditor.putLong(key, (Long) object);
        } else {
            prefsEditor.putString(key, object.toString());
        }

        // Writes on the calling thread and also commits any other edits still pending on the same
        // editor.
        prefsEditor.commit();
    }

    public static SharedPreferences getPreferences(Context context, String key) {

        // Only this getter accepts a null context; getPreferencesEditor would throw on one.
        if (context == null) {
            return null;
        }
        SharedPreferences accountPreferences = context.getSharedPreferences(
                key, Context.MODE_PRIVATE);
        return accountPreferences;
    }

    public static SharedPreferences.Editor getPreferencesEditor(Context context, String key) {
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
    }


}
