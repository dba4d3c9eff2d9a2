/*
 * Wraps the SDK's AppEventsLogger in a lazily created singleton that logs plain events,
 * single-parameter events and purchases. The constructor assigns the static logger, so getInstance
 * must run before any logging call, and the holder class creates the instance on its first access.
 * Purchase logging is gated by autoReportEnabled. That flag starts true, and fetchAutoReportConfig
 * can update it from a server flag.
 */
package analytics;

import android.os.Bundle;

import app.common.AutoDisposeHelper;
import app.http.ApiServiceHolder;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.facebook.appevents.AppEventsLogger;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookEventLogger {
    public static AppEventsLogger logger;
    /**
     * Stays true on errors and on failure codes, and changes only when a successful server reply
     * carries the flag.
     */
    public boolean autoReportEnabled = true;

    public FacebookEventLogger() {
        logger = AppEventsLogger.newLogger(Utils.getApp());
    }

    public static FacebookEventLogger getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final FacebookEventLogger INSTANCE = new FacebookEventLogger();

        public static FacebookEventLogger getInstance() {
            return INSTANCE;
        }
    }

    public void logEvent(String eventName) {
        logger.logEvent(eventName);
    }

    public void fetchAutoReportConfig() {
        ApiServiceHolder.getInstance().getService().fetchPurchaseFlag()
                .compose(AutoDisposeHelper.getSingleTransformer())
                .subscribe(
                        response -> applyAutoReportConfig(response),
                        err -> onAutoReportError(err)
                );
    }

    private void onAutoReportError(Throwable throwable) throws Exception {
        autoReportEnabled = true;
    }

    private void applyAutoReportConfig(HttpResponse httpResponse) throws Exception {
        String message = "initAutoReport: " + GsonUtils.toJson(httpResponse);
        // Codes other than 0 and 200 count as failure and leave reporting on. Only those two codes
        // let the returned data set the flag.
        if (httpResponse.getCode() != 0 && httpResponse.getCode() != 200) {
            autoReportEnabled = true;
        } else {
            autoReportEnabled = (Boolean) httpResponse.getData();
        }
    }

    public void logEvent(String eventName, String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        logger.logEvent(eventName, params);
    }

    /**
     * The amount is taken as US dollars, so 0.99 is logged as a 0.99 USD purchase. Nothing is
     * logged while reporting is off.
     */
    public void reportRevenue(Double amount) {
        if (autoReportEnabled) {
            logger.logPurchase(BigDecimal.valueOf(amount.doubleValue()), Currency.getInstance("USD"));
        }
    }
}
