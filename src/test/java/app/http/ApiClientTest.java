/*
 * Checks what the shared ApiClient's OkHttp interceptors do to a request and to its answer. It
 * copies that client and appends one last interceptor, which records the request it sees and
 * answers it locally. That interceptor runs after all of ApiClient's own, so the recorded request
 * is the one that would go on the wire, and the canned response passes back through them. Each
 * call overwrites sent, so each assertion must follow the call it checks.
 */
package app.http;

import static org.junit.Assert.assertEquals;

import com.teltavik.comics.base_topStories.account_topStories.LoginResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import account.AccountStore;
import kfs.ColorScheme;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** What ApiClient's interceptors put on the wire, seen by a last interceptor that answers itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ColorScheme.class)
public class ApiClientTest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private Request sent;

    /**
     * newBuilder keeps the shared client's interceptors and settings, and build makes a separate
     * client, so the shared one is left as it was. The canned answer is status 200 with the given
     * JSON body, whatever the request.
     */
    private OkHttpClient answering(String answer) {
        return ApiClient.getInstance().httpClient.newBuilder().addInterceptor(chain -> {
            sent = chain.request();
            return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(answer, JSON)).build();
        }).build();
    }

    @Test
    public void queriesBodiesAndTheTokenLeaveEncrypted() throws IOException {
        LoginResultBean login = new LoginResultBean();
        login.setToken("t0k3n");
        // Saving a login that carries a token is what makes the interceptors add the token header.
        // The anonymous subclass adds nothing of its own.
        new AccountStore() {
        }.saveAccountInfo(login, false);
        OkHttpClient client = answering("{\"code\":0}");

        client.newCall(new Request.Builder().url("http://127.0.0.1/p?bookId=5&type=2").build()).execute().close();
        // The expected value encrypts the whole query string at once, so both parameters go out
        // encrypted together, in their original order.
        assertEquals(CryptoUtils.encryptString("bookId=5&type=2"), sent.url().query());
        assertEquals(CryptoUtils.encryptString("t0k3n"), sent.header("token"));
        assertEquals("2", sent.header("ENCRYPT"));

        String json = "{\"email\":\"ann@books.example\",\"source\":1}";
        client.newCall(new Request.Builder().url("http://127.0.0.1/p").post(RequestBody.create(json, JSON)).build())
                .execute().close();
        Buffer body = new Buffer();
        sent.body().writeTo(body);
        // A JSON POST body is replaced by the encryption of its exact text.
        assertEquals(CryptoUtils.encryptString(json), body.readUtf8());
    }

    @Test
    public void aPlusInAJsonBodyIsSentAsTyped() throws IOException {
        // The plus and percent signs must go through untouched: the expected value encrypts the
        // raw JSON, so any form or URL encoding applied before encryption would fail here.
        String json = "{\"email\":\"ann+1@books.example\",\"password\":\"50%off\"}";
        answering("{\"code\":0}").newCall(new Request.Builder().url("http://127.0.0.1/p")
                .post(RequestBody.create(json, JSON)).build()).execute().close();
        Buffer body = new Buffer();
        sent.body().writeTo(body);
        assertEquals(CryptoUtils.encryptString(json), body.readUtf8());
    }

    @Test
    public void onlyAnAnswerWithoutCodeMsgAndDataIsDecrypted() throws IOException {
        String plain = "{\"items\":[1,2]}";
        // This answer is encrypted and is not shaped as code, msg and data, so the response side
        // decrypts it back to the plain JSON.
        try (Response response = answering(CryptoUtils.encryptString(plain)).newCall(
                new Request.Builder().url("http://127.0.0.1/p").build()).execute()) {
            assertEquals(plain, response.body().string());
        }
        // An answer that carries code and msg is passed through exactly as received.
        try (Response response = answering("{\"code\":3,\"msg\":\"no\"}").newCall(
                new Request.Builder().url("http://127.0.0.1/p").build()).execute()) {
            assertEquals("{\"code\":3,\"msg\":\"no\"}", response.body().string());
        }
    }
}
