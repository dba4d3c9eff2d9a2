/*
 * Stores the auto-read speed as an int in the private "read_setting" preferences file under
 * "auto_read_speed". Each call goes through the app context from Utils, so the object itself holds
 * no state.
 */
package autoread;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The auto-read speed (SpeedSetterDialog's seek bar value), kept beside the reader's other
 * settings.
 */
public class AutoReadSettings {
    public static final AutoReadSettings instance = new AutoReadSettings();

    public static AutoReadSettings getInstance() {
        return instance;
    }

    public int getAutoReadSpeed() {
        // Returns 5 until a speed has been saved.
        return Utils.getApp().getSharedPreferences("read_setting", Context.MODE_PRIVATE).getInt("auto_read_speed", 5);
    }

    public void setAutoReadSpeed(int speed) {
        Utils.getApp().getSharedPreferences("read_setting", Context.MODE_PRIVATE).edit().putInt("auto_read_speed", speed).apply();
    }
}
