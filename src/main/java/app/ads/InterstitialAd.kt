/*
 * Loads an interstitial ad for one ad position and turns each of its listener events into
 * bookkeeping. loadWithPosition stores the position and then calls loadAd, which builds the
 * request from that position's sdk_ad_id and starts loading. Click, close, show and load failure
 * each send a report through ApiUniteUtil with the constructor's sceneId. A show also raises a
 * per-scene counter and, for some scenes, saves a show time.
 */
package app.ads

import android.app.Activity
import com.cat.sdk.ad.ADInteractionAd
import com.cat.sdk.ad.ADMParams
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.common.ApiUniteUtil
import com.crease.componentd.data.database.local.AdNumShowDao
import com.crease.componentd.data.entry.ad.AdPositionInfoEntry
import config.AppConfig
import logging.DebugLog2

/**
 * mActivityEnabled decides whether a show clears MyRootApplication.enabled. sceneId picks the
 * counter a show updates and goes into every report.
 */
class InterstitialAd(
    private val context: Activity,
    private var mActivityEnabled: Boolean,
    private var sceneId: Int
) {
    /**
     * The ad object from the latest loadAd; each load replaces it and clearAd drops it.
     */
    private var interstitialAd: ADInteractionAd? = null
    /**
     * Only loadWithPosition assigns this. The listener reads it when each event fires, not when
     * the ad was built, so a later loadWithPosition changes what an earlier ad reports.
     */
    private var positionInfo: AdPositionInfoEntry? = null

    /***
     * 清除广告
     */
    fun clearAd() {
        // Only drops this object's reference; nothing is called on the ad itself, and repeated
        // calls change nothing more.
        if (interstitialAd != null) {
            interstitialAd = null
        }

    }

    fun loadAd() {

        // slotId gets null when positionInfo is unset, as when loadAd is called before
        // loadWithPosition.
        val adManagerAdRequest = ADMParams.Builder()
            .slotId(positionInfo?.sdk_ad_id)
            .build()
        interstitialAd = ADInteractionAd(context,adManagerAdRequest,object:ADInteractionAd.ADInteractionAdListener{
            override fun onADClick() {
                ApiUniteUtil.reportAdEvent(
                    3,
                    positionInfo!!.ad_type,
                    positionInfo!!.ad_source_id,
                    sceneId,
                    positionInfo!!.ad_id,
                    1,
                    0,
                    0
                )
            }

            override fun onADClose() {
                DebugLog2.d("jsmith", "onClose ")
                // The ad reference is dropped before event code 5 is reported.
                clearAd()
                ApiUniteUtil.reportAdEvent(
                    5,
                    positionInfo!!.ad_type,
                    positionInfo!!.ad_source_id,
                    sceneId,
                    positionInfo!!.ad_id,
                    1,
                    0,
                    0
                )
            }

            override fun onADLoadStart() {

            }

            override fun onADLoadSuccess(msg: String?) {
            }

            override fun onADLoadedFail(errorCode: Int, msg: String?) {
                DebugLog2.log("jsmith", "onError = $errorCode & msg = $msg")
                clearAd()
                // A failure reports event code 1 with 0 for the ad id and 0 in the slot that the
                // other events set to 1. errorCode and msg go only to the log.
                ApiUniteUtil.reportAdEvent(
                    1,
                    positionInfo!!.ad_type,
                    positionInfo!!.ad_source_id,
                    sceneId,
                    0,
                    0,
                    0,
                    0
                )
            }

            override fun onADShow() {
                DebugLog2.d("jsmith", "onExposure ")
                // A show clears the global MyRootApplication.enabled flag only when
                // mActivityEnabled was passed as true; nothing here sets it back.
                if (mActivityEnabled) {
                    MyRootApplication.enabled = false
                }

                // Each listed scene reads its own counter key and writes it back plus one. For
                // example, sceneId 9 with getNum(107) returning 2 calls
                // updateInterstitialHomeGoogle(3). Scenes 9, 18, 15 and 20 also save a show time;
                // 17, 16 and 22 do not; any other scene goes straight to the report.
                if (sceneId == 9) {
                    AdNumShowDao.getInstance()
                        .updateInterstitialHomeGoogle(
                            AdNumShowDao.getInstance()
                                .getNum(107) + 1
                        )
                    AppConfig.saveHomeInterstitialShowTime(System.currentTimeMillis())
                } else if (sceneId == 18) {
                    AdNumShowDao.getInstance()
                        .updateInterstitialRankGoogle(
                            AdNumShowDao.getInstance()
                                .getNum(153) + 1
                        )
                    AppConfig.saveRankInterstitialShowTime(System.currentTimeMillis())
                } else if (sceneId == 17) {
                    AdNumShowDao.getInstance()
                        .updateInterstitialChannelGoogle(
                            AdNumShowDao.getInstance()
                                .getNum(163) + 1
                        )
                } else if (sceneId == 16) {
                    AdNumShowDao.getInstance()
                        .updateInterstitialMineGoogle(
                            AdNumShowDao.getInstance()
                                .getNum(173) + 1
                        )
                } else if (sceneId == 15) {
                    AdNumShowDao.getInstance()
                        .updateInterstitialSearchGoogle(
                            AdNumShowDao.getInstance()
                                .getNum(183) + 1
                        )
                    AppConfig.saveSearchInterstitialShowTime(System.currentTimeMillis())
                } else if (sceneId == 20) {
                    AdNumShowDao.getInstance()
                        .updateInterstitialShortVideoGoogle(
                            AdNumShowDao.getInstance()
                                .getNum(203) + 1
                        )
                    AppConfig.saveShortVideoInterstitialShowTime(System.currentTimeMillis())
                } else if (sceneId == 22) {
                    AdNumShowDao.getInstance()
                        .updateInterstitialDetailShortVideoGoogle(
                            AdNumShowDao.getInstance()
                                .getNum(223) + 1
                        )
                }

                // The show report, event code 2, is sent for every scene, listed or not.
                ApiUniteUtil.reportAdEvent(
                    2,
                    positionInfo!!.ad_type,
                    positionInfo!!.ad_source_id,
                    sceneId,
                    positionInfo!!.ad_id,
                    1,
                    0,
                    0
                )
            }

        })
        interstitialAd?.loadAD()
    }

    /**
     * The position has to be stored before loadAd runs, because the request reads its sdk_ad_id.
     */
    fun loadWithPosition(position: AdPositionInfoEntry?) {
        this.positionInfo = position
        loadAd()
    }
}
