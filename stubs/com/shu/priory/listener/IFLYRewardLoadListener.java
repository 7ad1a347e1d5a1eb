package com.shu.priory.listener;

import com.shu.priory.conn.RewardDataRef;

/** Stand-in for the iFLY SDK's listener of a reward video's load. */
public interface IFLYRewardLoadListener {
    void dataListIsNull();

    void onLoadSuccess(RewardDataRef dataRef);

    void onLoadFailed(Integer code, String msg);
}
