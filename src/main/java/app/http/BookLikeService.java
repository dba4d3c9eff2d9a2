package app.http;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * BookLikeService: helpers for the book like endpoint.
 */
public class BookLikeService {
    /**
     * Runs {@link #requestBookLike()} on a background scheduler.
     */
    public static void submitLikeAsync() {
        Completable.fromAction(() -> requestBookLike())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Encrypts the book like endpoint path, labelled with its HTTP method; the result is not used.
     *
     * @throws Exception if any error occurs.
     */
    public static void requestBookLike() throws Exception {

        CryptoUtils.encryptNamedValue("GET", "nc-novel-service/discover/V3/book/info/like");

    }
}
