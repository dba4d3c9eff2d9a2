package background;

import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;

import io.reactivex.ObservableTransformer;

/**
 * Unwraps the server's answer to its data; an answer whose code is not 0 fails with its msg.
 */
public class IoScheduler {

    public static <T> ObservableTransformer<HttpResponse<T>, T> getScheduler() {
        return upstream -> upstream.map(response -> {
            if (response.getCode() != 0) {
                throw new IllegalStateException(response.getMsg());
            }
            return response.getData();
        });
    }
}
