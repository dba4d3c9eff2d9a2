package kfs;

import android.app.Application;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.blankj.utilcode.util.Utils;

/**
 * The app's Application: holds the app context for the code that reads it statically.
 */
public class ColorScheme extends Application {

    public static ColorScheme INSTANCE;
    public static Context mContext;

    public static Context getAppContext() {
        return mContext;
    }

    /** The Adjust device id, or "" while Adjust has none. */
    public static String getAdjustId() {
        String adid = Adjust.getAdid();
        return adid == null ? "" : adid;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        mContext = this;
        Utils.init(this);
    }
}
