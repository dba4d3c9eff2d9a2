/*
 * Static RxJava helpers used together: a transformer that subscribes on the IO scheduler and
 * delivers on the Android main thread, an AutoDispose converter tied to a LifecycleOwner, and an
 * empty error consumer. DayCoinsTask applies compose with getSingleTransformer, then as with
 * autoDispose, then subscribes with ignoreError.
 */
package app.common;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AutoDisposeHelper {
    public static Observable subscribeIoObserveMain(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * One shared, stateless instance serves every stream; its raw type lets getSingleTransformer
     * hand it out under any element type.
     */
    public static final ObservableTransformer singleTransformer = upstream -> {
        return subscribeIoObserveMain(upstream);
    };

    /**
     * Empty body, so passing it as the onError consumer drops the error instead of letting RxJava
     * raise OnErrorNotImplementedException.
     */
    public static void ignoreError(Throwable throwable) {
    }

    /**
     * AndroidLifecycleScopeProvider.from(owner) disposes the subscription at the lifecycle event
     * that matches the one it was subscribed in.
     */
    public static <T> AutoDisposeConverter<T> autoDispose(LifecycleOwner owner) {
        return com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }

    public static <T> ObservableTransformer<T, T> getSingleTransformer() {
        return singleTransformer;
    }
}
