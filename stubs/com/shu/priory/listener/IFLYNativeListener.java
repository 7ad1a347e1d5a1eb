package com.shu.priory.listener;

import com.shu.priory.conn.NativeDataRef;

/** Stand-in for the iFLY SDK's listener of a native ad's load. */
public interface IFLYNativeListener {
    void onADLoaded(NativeDataRef dataRef);

    void onADFailed(Integer code, String msg);
}
