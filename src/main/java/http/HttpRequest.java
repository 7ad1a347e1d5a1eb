/*
 * Sends GET requests through one shared OkHttpClient and reports each outcome through
 * HttpCallback. A string OkHttp cannot parse as a URL fails at once on the caller's thread;
 * otherwise the call is queued and either outcome arrives on an OkHttp worker thread.
 */
package http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Plain HTTP requests of the app. */
public class HttpRequest {
    /**
     * One client for every call, so all requests share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * What a request's caller is told: the answer, or why there is none. onSuccess and onResponse
     * are one call under two names: a caller overrides either.
     */
    public interface HttpCallback {
        default void onSuccess(Response response) {
            onResponse(response);
        }

        default void onResponse(Response response) {
            onSuccess(response);
        }

        void onFailure(IOException e);
    }

    /** GETs url off the main thread; the callback runs on OkHttp's thread, and the answer is closed after it. */
    public static void get(String url, HttpCallback callback) {
        HttpUrl address = HttpUrl.parse(url);
        if (address == null) {
            callback.onFailure(new IOException("Not an address: " + url));
            return;
        }
        CLIENT.newCall(new Request.Builder().url(address).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response as soon as the callback returns, so the
                // callback must read the body before returning and must not keep the response.
                try (response) {
                    callback.onResponse(response);
                }
            }
        });
    }
}
