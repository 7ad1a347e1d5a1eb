/*
 * Loads an interstitial ad for the pause scene and reports its events the way InterstitialAd does,
 * plus a shared ObservableField flag. The caller passes in isLoadPauseFlag. This class only ever
 * sets it to false, on close and on load failure, so observers learn the ad has ended.
 * loadWithPosition must run first so the request and the reports have a position. Each show raises
 * one fixed counter and saves the pause show time, whatever sceneId is.
 */
package app.ads

import android.app.Activity
import androidx.databinding.ObservableField
import com.cat.sdk.ad.ADInteractionAd
import com.cat.sdk.ad.ADMParams
import com.crease.componentd.data.common.ApiUniteUtil
import com.crease.componentd.data.database.local.AdNumShowDao
import com.crease.componentd.data.entry.ad.AdPositionInfoEntry
import config.AppConfig
import logging.DebugLog2

/**
 * isLoadPauseFlag is held by reference, and getPauseFlag returns that same instance, so the caller
 * and this class share one flag.
 */
class PauseInterstitialAd(private val context: Activity, private val sceneId: Int, private val isLoadPauseFlag: ObservableField<Boolean?>) {
    private var interstitialAd: ADInteractionAd? = null
    private var positionInfo: AdPositionInfoEntry? = null

    fun getPauseFlag(): ObservableField<Boolean?> {
        return isLoadPauseFlag
    }

    /***
     * 清除广告
     */
    fun clearAd() {
        // Only drops the reference; nothing is called on the ad.
        if (interstitialAd != null) {
            interstitialAd = null
        }

    }

    fun loadAd() {

        // slotId gets null if loadAd is called before loadWithPosition.
        val adManagerAdRequest = ADMParams.Builder()
            .slotId(positionInfo?.sdk_ad_id)
            .build()
        interstitialAd = ADInteractionAd(context,adManagerAdRequest,object:ADInteractionAd.ADInteractionAdListener{
            override fun onADClick() {
                DebugLog2.log("ZJInterstitialAd", "onInterstitialAdClick")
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
                // The flag goes false before the ad is dropped and event code 5 is reported.
                isLoadPauseFlag.set(false)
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
                DebugLog2.d("jsmith", "load interaction error :")
                // errorCode and msg are not used beyond this log. The report passes 0 for the ad
                // id.
                isLoadPauseFlag.set(false)
                clearAd()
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
                DebugLog2.d("jsmith", "onInterstitialFullShow ")
                // There is no scene branch here. Counter key 193 is read and written back plus one
                // on every show, so 4 becomes 5.
                AdNumShowDao.getInstance()
                    .updateInterstitialPauseGoogle(
                        AdNumShowDao.getInstance()
                            .getNum(193) + 1
                    )
                AppConfig.savePauseInterstitialShowTime(System.currentTimeMillis())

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
     * The position is stored first because loadAd and every listener event read it.
     */
    fun loadWithPosition(position: AdPositionInfoEntry?) {
        this.positionInfo = position
        loadAd()
    }
}
