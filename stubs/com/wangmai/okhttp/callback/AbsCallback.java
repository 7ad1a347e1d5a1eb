package com.wangmai.okhttp.callback;

import com.wangmai.okhttp.model.Response;

import okhttp3.ResponseBody;

/** Stand-in for the ad SDK's HTTP callback base (outside code): turns the body into T, then hears the result. */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(ResponseBody body) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
