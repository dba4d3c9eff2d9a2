package mvp;

import androidx.lifecycle.DefaultLifecycleObserver;

import io.reactivex.disposables.Disposable;

/**
 * A presenter follows its screen's lifecycle; fragments also hand it their visibility changes.
 */
public interface BasePresenter extends DefaultLifecycleObserver {

    default void onFragmentResume() {
    }

    default void onFragmentPause() {
    }

    default void onFragmentDestroyView() {
    }

    default void onFragmentFirstVisible() {
    }

    /** Ends a request unless it is null or already ended. */
    default void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    default void showLoading() {
    }
}
