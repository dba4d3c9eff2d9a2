package kfs;

import android.app.Application;
import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.blankj.utilcode.util.Utils;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.app_log.AppLogProvider;
import com.teltavik.comics.kotlin_topStories.provider.MembershipStateProvider;
import com.teltavik.comics.base_topStories.app_log.CrashHandler;
import com.teltavik.comics.base_topStories.db_topStories.NovelsEDatabase;

import org.greenrobot.eventbus.EventBus;

import analytics.AdjustTracker;
import app.features.FeatureInitializer;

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
        // The start-up services: the log file, crash capture, the SDKs, the first-open event and the
        // app-event features.
        AppLogProvider.INSTANCE.initLogger();
        CrashHandler.getInstance().register(this);
        FacebookSdk.sdkInitialize(this);
        FirebaseApp.initializeApp(this);
        Adjust.onCreate(new AdjustConfig(this, getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_PRODUCTION));
        AdjustTracker.trackFirstOpen();
        FeatureInitializer.initFeatures();
        // Whether the membership entry shows (Mine, top up): the server's count of memberships.
        MembershipStateProvider.INSTANCE.init();
    }
}
