package com.shu.priory.listener;

import com.shu.priory.conn.RewardDataRef;

/** Stand-in for the iFLY SDK's listener of a reward video, from its load to its close. */
public interface IFLYRewardLoadListener {
    void dataListIsNull();

    void onLoadSuccess(RewardDataRef dataRef);

    void onLoadFailed(Integer code, String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onReward();
}
