package app.common;

import androidx.lifecycle.u9ab_2;

import com.uber.autodispose.u9b2_2;
import com.uber.autodispose.android.lifecycle.u9ad_2;

import reactive.DisposableHandle;
import reactive.RxScheduler;
import reactive.SchedulerTransformer;
import mainthread.MainScheduler;
import schedulers.IoScheduler;

public class AutoDisposeHelper {
    /**
     * Upstream work runs on the IO scheduler and results arrive on the main thread, so callbacks
     * may touch views.
     */
    public static DisposableHandle subscribeIoObserveMain(RxScheduler observable) {
        return observable.subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get());
    }

    /**
     * One shared instance, so every compose() call reuses the same transformer.
     */
    public static final SchedulerTransformer singleTransformer = upstream -> {
        return subscribeIoObserveMain(upstream);
    };

    public static void ignoreError(Throwable throwable) {
    }

    public static <T> u9b2_2<T> autoDispose(u9ab_2 owner) {
        return com.uber.autodispose.u9ad_2.ভ(u9ad_2.ষ(owner));
    }

    public static <T> SchedulerTransformer<T, T> getSingleTransformer() {
        return singleTransformer;
    }
}
