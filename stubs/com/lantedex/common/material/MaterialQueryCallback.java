package com.lantedex.common.material;

import com.lantedex.base.bean.AdnError;

/** Stand-in for the UMT SDK's material query result callback. */
public interface MaterialQueryCallback {
    void onSucc();

    void onFail(AdnError error);
}
