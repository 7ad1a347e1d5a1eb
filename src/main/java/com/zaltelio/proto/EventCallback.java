/*
 * Receives EventData on success, where handling may throw, or ErrorInfo on failure.
 */
package com.zaltelio.proto;

import com.zaltelio.core.utils.error.ErrorInfo;

public interface EventCallback {
    void onSuccess(EventData data) throws Exception;

    void onError(ErrorInfo error);
}
