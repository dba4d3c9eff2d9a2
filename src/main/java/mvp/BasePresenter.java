package mvp;

import androidx.lifecycle.DefaultLifecycleObserver;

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

    default void showLoading() {
    }
}
