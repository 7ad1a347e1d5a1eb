/*
 * Events that NativeFeedAd forwards to its owner from the feed ad listener.
 */
package app.ads

interface FeedAdCallback {
    fun onAdLoaded()
    fun onError(code: Int)
    fun onExposure()
    fun onADClick()
    fun onADClose()
}
