package scheduler;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io threads and hands its result to the main thread.
 */
public class MainScheduler {

    private static final MainScheduler INSTANCE = new MainScheduler();

    public static MainScheduler getInstance() {
        return INSTANCE;
    }

    public <T> ObservableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
