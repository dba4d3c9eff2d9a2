package autoread;

import com.blankj.utilcode.util.SPUtils;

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
        return SPUtils.getInstance("read_setting").getInt("auto_read_speed", 5);
    }

    public void setAutoReadSpeed(int speed) {
        SPUtils.getInstance("read_setting").put("auto_read_speed", speed);
    }
}
