package com.wangmai.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.wangmai.okhttp.callback.AbsCallback;
import com.wangmai.okhttp.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for the ad SDK's bundled HTTP client (outside code): a GET made with OkHttp whose result the
 * callback converts on OkHttp's thread and receives on the main thread.
 */
public final class OkHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static final class GetRequest {
        private final String url;

        GetRequest(String url) {
            this.url = url;
        }

        public <T> void execute(AbsCallback<T> callback) {
            Handler main = new Handler(Looper.getMainLooper());
            CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onError(Response.error(e)));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    try (response) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " " + url);
                        }
                        T body = callback.convertResponse(response.body());
                        main.post(() -> callback.onSuccess(Response.success(body)));
                    } catch (Throwable e) {
                        main.post(() -> callback.onError(Response.error(e)));
                    }
                }
            });
        }
    }
}
