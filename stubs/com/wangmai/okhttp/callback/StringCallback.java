package com.wangmai.okhttp.callback;

import okhttp3.ResponseBody;

/** Stand-in for the ad SDK's text callback (outside code): the body as a string. */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(ResponseBody body) throws Throwable {
        return body.string();
    }
}
