package mvp;

import com.teltavik.comics.base_topStories.mvp_topStories.BasePresenterImp;

import io.reactivex.disposables.Disposable;

public class DisposableHelper {

    /**
     * The request is disposed with the presenter's others when its screen is destroyed; a handle
     * not made yet (ReadLastPresenter's before its request) is none to add.
     */
    public static void addDisposable(BasePresenterImp presenter, Disposable disposable) {
        if (disposable != null) {
            presenter.mCompositeDisposable.add(disposable);
        }
    }
}
