package app.http;

import u9b9u99e.u999_2;

/**
 * BookLikeService: helpers for the book like endpoint.
 */
public class BookLikeService {
    /**
     * Runs {@link #requestBookLike()} on a background scheduler.
     */
    public static void submitLikeAsync() {
        u9a5u999.u999_2.ঝ(() -> requestBookLike())
                .ষ(u999_2.ভ())
                .দ();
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
