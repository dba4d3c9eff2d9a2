/*
 * Fetches the account profile once and delivers the reply 1000 ms after it arrives. On code 0 with
 * data, it stores the data in AppPrefs, posts an AccountUpdatedEvent on the EventBus and calls the
 * listener. startPolling keeps the subscription in disposable. release drops the listener and
 * disposes that subscription, so a late reply no longer reaches handleRefreshResponse. A non-zero
 * code shows the network-error toast, and code 0 with null data does nothing.
 */
package order;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;
import com.teltavik.comics.page_topStories.mine_topStories.bean_topStories.AccountBean;

import java.util.concurrent.TimeUnit;

import util.AppPrefs;
import util.ToastHelper;

import app.http.ApiServiceHolder;

import org.greenrobot.eventbus.EventBus;

import event.AccountUpdatedEvent;
import scheduler.MainScheduler;
import io.reactivex.disposables.Disposable;

public class AccountProfileRefresher {

    public Disposable disposable;
    public RefreshListener listener;

    /**
     * 处理返回的用户信息
     */
    private void handleRefreshResponse(HttpResponse<AccountBean> response) throws Exception {
        new StringBuilder().append("refreshAccountProfile: ").append(GsonUtils.toJson(response));
                
        if (response.getCode() == 0) {
            if (response.getData() != null) {
                AppPrefs.saveAccount(response.getData());
                EventBus.getDefault().post(new AccountUpdatedEvent());
                // listener may be null before setListener or after release, so the check is
                // needed.
                if (listener != null) {
                    listener.onRefreshed();
                }
            }
        } else {
            ToastHelper.showToast(Utils.getApp().getString(R.string.jalvarel_txt_net_is_error));
        }
    }

    public void release() {
        listener = null;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 延迟 1 秒后刷新用户信息
     */
    public void startPolling() {
        // Errors are only printed, so the listener hears nothing when the request fails.
        disposable = ApiServiceHolder.getInstance()
                .getService()
                .fetchAccount()
                .delay(1000, TimeUnit.MILLISECONDS)
                .compose(MainScheduler.getInstance().getScheduler())
                .subscribe(response -> handleRefreshResponse(response),
                        Throwable::printStackTrace);
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public interface RefreshListener {
        void onRefreshed();
    }

}
