/*
 * Loads a rewarded video for a fixed slot id and relays each SDK event to an optional
 * RewardVideoCallback. Every call to loadAd builds a new ad object, replaces the old reference and
 * starts loading; reload just repeats that. Events that arrive while no callback is set are
 * dropped. release clears both the callback and the ad reference.
 */
package app.ads

import android.app.Activity
import com.cat.sdk.ad.ADMParams
import com.cat.sdk.ad.ADRewardVideoAd
import logging.DebugLog2

class RewardVideoAd(
    private val context: Activity,
    private val adId: String) {
    private var rewardAd: ADRewardVideoAd? = null
    /**
     * May be null; every listener method checks it before forwarding.
     */
    private var callback: RewardVideoCallback? = null

    fun getCallback(): RewardVideoCallback? {
        return callback
    }

    fun loadAd() {
        DebugLog2.e("jsmith", "other代码位：$adId")
        val adManagerAdRequest = ADMParams.Builder()
            .slotId(adId)
            .build()
        // The listener renames events as it forwards them: load success becomes
        // onRewardVideoCached, onADReward becomes onRewardVerify, and play complete becomes
        // onVideoComplete.
        rewardAd = ADRewardVideoAd(context,adManagerAdRequest,object:ADRewardVideoAd.ADRewardListener{
            override fun onADClick() {
                DebugLog2.d("jsmith", "onClick---")
                if (callback != null) {
                    callback!!.onAdClick()
                }
            }

            override fun onADClose() {
                DebugLog2.d("jsmith", "onADClose")
                if (callback != null) {
                    callback!!.onAdClose()
                }
            }

            override fun onADLoadStart() {

            }

            override fun onADLoadSuccess(msg: String?) {
                DebugLog2.d("jsmith", "onADLoadSuccess---")
                if (callback != null) {
                    callback?.onRewardVideoCached()
                }
            }

            override fun onADLoadedFail(errorCode: Int, msg: String?) {
                DebugLog2.d("jsmith", "onError---$msg---$errorCode")
                if (callback != null) {
                    // The callback gets 0 rather than errorCode; the code and message appear only
                    // in the log.
                    callback!!.onError(0)
                }
            }

            override fun onADReward() {
                DebugLog2.d("jsmith", "onReward---")
                if (callback != null) {
                    callback!!.onRewardVerify()
                }
            }

            override fun onADShow() {
                DebugLog2.d("jsmith", "onShow---")
                if (callback != null) {
                    callback!!.onAdShow()
                }
            }

            override fun onADVideoPlayComplete() {
                DebugLog2.d("jsmith", "onComplete---")
                if (callback != null) {
                    callback!!.onVideoComplete()
                }
            }

        })
        rewardAd!!.loadAD()
    }

    /**
     * 释放
     */
    fun release() {
        // Both references stay null until setCallback and loadAd assign new ones; nothing is
        // called on the ad object here.
        if (callback != null) {
            callback = null
        }
        if (rewardAd != null) {
            rewardAd = null
        }
    }


    fun setCallback(callback: RewardVideoCallback?) {
        this.callback = callback
    }

    /**
     * Builds a fresh ad object through loadAd; the current callback stays attached.
     */
    fun reload(){
        loadAd()
    }
}
