/*
 * Events that RewardVideoAd forwards to its owner, renamed from the SDK listener.
 */
package app.ads

interface RewardVideoCallback {
    fun onRewardVerify()
    fun onError(code: Int)
    fun onVideoComplete()
    fun onRewardVideoCached()
    fun onAdShow()
    fun onAdClose()
    fun onAdClick()
}
