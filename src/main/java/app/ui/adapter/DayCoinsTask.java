package app.ui.adapter;

import android.annotation.SuppressLint;

import androidx.lifecycle.u9ab_2;

import com.blankj.utilcode.util.u9b6u99f_2;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.DayCoinsModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.AutoDisposeHelper;
import app.http.ApiServiceHolder;

public class DayCoinsTask {

    /**
     * Read once when the class loads. onResponse stores a new date under the key but does not
     * update this field.
     */
    public static String lastVipTaskDate = u9b6u99f_2.ভ().খ("doVIPTask");

    @SuppressLint("SimpleDateFormat")
    public static void requestDayCoins(u9ab_2 owner, DayCoinsCallback callback) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(new Date(System.currentTimeMillis()));
        // Requests only when the stored value differs from today's device-local date in yyyy-MM-dd
        // form.
        if (!lastVipTaskDate.equals(dateStr)) {
            ApiServiceHolder.getInstance().getService().getDayCoins()
                    .compose(AutoDisposeHelper.getSingleTransformer())
                    .as(AutoDisposeHelper.autoDispose(owner))
                    .ভ(response -> onResponse(dateStr, callback, response));
        }
    }

    public static void onResponse(String dateStr, DayCoinsCallback callback, HttpResponse response) throws Exception {
        // The date is stored only for a positive coin value, so a zero reward lets another request
        // run later the same day.
        if (response.getData() != null && ((DayCoinsModel) response.getData()).getCoinsValue() > 0) {
            u9b6u99f_2.ভ().ফ("doVIPTask", dateStr);
            callback.onCoinsReceived((DayCoinsModel) response.getData());
        }
    }

    public interface DayCoinsCallback {
        void onCoinsReceived(DayCoinsModel model);
    }
}
