package com.zaltelio.proto;

/** Stand-in for the developer's reward-ad listener, which is also told of the reward. */
public interface OInteractionAdListener extends RewardShowRequest.Listener {
    void onReward(InteractionAd ad);
}
