package presenter;

import io.reactivex.disposables.Disposable;

/**
 * Rx helpers for presenters.
 */
public class RxUtils {

    /** Disposes the request unless it is null or already disposed; owner is the presenter. */
    public static void dispose(Object owner, Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
