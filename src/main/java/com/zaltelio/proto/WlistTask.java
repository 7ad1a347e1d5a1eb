/*
 * Runnable that takes the credentials map from a received config, publishes a copy as the shared
 * static MaterialConfig.credentialsMap, and saves it to a cache file when an external directory
 * exists. A missing map is reported to the callback, and any exception is only logged.
 */
package com.zaltelio.proto;

import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.utils.BaseUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WlistTask implements Runnable {

    public final EventCallback callback;
    public final ProtoConfig response;

    public WlistTask(EventCallback callback, ProtoConfig response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            Map credentials = response.credentials;
            if (credentials != null) {
                // Replaces the shared reference with a fresh copy instead of changing the old map;
                // a null key or value makes this constructor throw.
                MaterialConfig.credentialsMap = new ConcurrentHashMap<>(credentials);
                if (BaseUtils.getExternalDir() != null) {
                    // The external directory path joined to the cache file name, e.g.
                    // dir/fileName.
                    String path = BaseUtils.getExternalDir().getPath() + File.separator + MaterialConfig.fileName;
                    CacheWriter.save(path, MaterialConfig.fileName, MaterialConfig.credentialsMap);
                }
            } else {
                // The previously published map is left in place.
                callback.onError(new ErrorInfo("-9008", "pb 解析失败！"));
            }
        } catch (Exception e) {
            // The exception is swallowed here, and the callback is not told about it.
            Logger.error("------MaterialWlistProcessor", "onDataReceived Exception " + e.getMessage());
        }
    }
}
