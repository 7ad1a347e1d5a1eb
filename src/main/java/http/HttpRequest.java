package http;

import java.io.IOException;

import okhttp3.Response;

/** Plain HTTP requests of the app. */
public class HttpRequest {

    /** What a request's caller is told: the answer, or why there is none. */
    public interface HttpCallback {
        void onSuccess(Response response);

        void onFailure(IOException e);
    }
}
