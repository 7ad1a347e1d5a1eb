package com.zaltelio.proto;

/**
 * Receives either the event data or an error. onSuccess may throw any exception.
 */
public interface EventCallback {
    void onSuccess(EventData data) throws Exception;

    void onError(ErrorInfo2 error);
}
