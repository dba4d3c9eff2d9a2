package kfs;

import android.app.Application;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.base_topStories.db_topStories.NovelsEDatabase;

import org.greenrobot.eventbus.EventBus;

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
        // The default event bus that screens and presenters register with, built at start.
        EventBus.getDefault();
        // The local database behind the read history, catalogue and message DAOs.
        NovelsEDatabase.getInstance();
    }
}
