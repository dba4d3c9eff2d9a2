/*
 * Checks the transformer from IoScheduler.getScheduler, which turns a stream of HttpResponse into
 * a stream of its data. Code 0 passes the data on and completes, while any other code ends the
 * stream with an error whose message is the server's msg. The answers are built by hand, so no
 * network or Android runtime is involved.
 */
package background;

import com.teltavik.comics.base_topStories.network_topStories.response_topStories.HttpResponse;

import io.reactivex.Observable;

import org.junit.Test;

/** The unwrap of the server's answer that the presenters compose after each request. */
public class IoSchedulerTest {

    private static HttpResponse<String> answer(int code, String msg, String data) {
        HttpResponse<String> response = new HttpResponse<>();
        response.code = code;
        response.msg = msg;
        response.data = data;
        return response;
    }

    @Test
    public void successGivesTheData() {
        Observable.just(answer(0, "ok", "book")).compose(IoScheduler.<String>getScheduler())
                .test().assertValue("book").assertComplete();
    }

    @Test
    public void badCodeFailsWithTheServersMessage() {
        Observable.just(answer(401, "token expired", null)).compose(IoScheduler.<String>getScheduler())
                .test().assertNoValues()
                .assertError(e -> "token expired".equals(e.getMessage()));
    }
}
