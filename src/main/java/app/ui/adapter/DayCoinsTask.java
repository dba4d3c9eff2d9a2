/*
 * Claims a daily coin reward at most once per local calendar day. The last successful date is
 * stored in SPUtils under "doVIPTask" and mirrored in a static field. requestDayCoins skips the
 * network call when that date equals today, and a response with positive coins records today and
 * then calls the callback.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.DayCoinsModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.AutoDisposeHelper;
import app.http.ApiServiceHolder;

public class DayCoinsTask {

    /**
     * Read once when the class loads. onResponse stores a new date under the key and also
     * updates this field.
     */
    public static String lastVipTaskDate = SPUtils.getInstance().getString("doVIPTask");

    @SuppressLint("SimpleDateFormat")
    public static void requestDayCoins(LifecycleOwner owner, DayCoinsCallback callback) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(new Date(System.currentTimeMillis()));
        // Dates are compared as yyyy-MM-dd strings in the default time zone. Because the date is
        // stored only on success, several calls made before a response arrives each start a
        // request.
        if (!lastVipTaskDate.equals(dateStr)) {
            // Runs on IO, delivers on the main thread and is disposed with owner's lifecycle;
            // errors are dropped and leave the date unchanged, so a later call tries again.
            ApiServiceHolder.getInstance().getService().fetchDayCoins()
                    .compose(AutoDisposeHelper.getSingleTransformer())
                    .as(AutoDisposeHelper.autoDispose(owner))
                    .subscribe(response -> onResponse(dateStr, callback, response), AutoDisposeHelper::ignoreError);
        }
    }

    public static void onResponse(String dateStr, DayCoinsCallback callback, HttpResponse response) throws Exception {
        // Null data, or zero or negative coins, records nothing, so the next request on the same
        // day tries again.
        if (response.getData() != null && ((DayCoinsModel) response.getData()).getCoinsValue() > 0) {
            SPUtils.getInstance().put("doVIPTask", dateStr);
            lastVipTaskDate = dateStr;
            callback.onCoinsReceived((DayCoinsModel) response.getData());
        }
    }

    public interface DayCoinsCallback {
        void onCoinsReceived(DayCoinsModel model);
    }
}
