/*
 * Loads a native express feed ad sized to the screen width, puts its view into a FrameLayout the
 * caller supplies and forwards the ad's events to a FeedAdCallback. bindAndLoad stores the
 * container and position, then loadAd builds the request and starts loading. The listener fills
 * the container when the feed arrives. A load failure or a close ends in release, which destroys
 * the ad, clears the callback and empties the container.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout
import com.cat.sdk.ad.ADMParams
import com.cat.sdk.ad.ADNativeExpressAd
import com.cat.sdk.bean.ADMFeedAd
import com.crease.componentd.data.entry.ad.AdPositionInfoEntry
import logging.DebugLog2

class NativeFeedAd(private val context: Context,
                   private val activity: Activity,
                   private var mActivityEnabled: Boolean) {
    private var container: FrameLayout? = null
    private var expressAd: ADNativeExpressAd? = null
    private var callback: FeedAdCallback? = null
    private var positionInfo: AdPositionInfoEntry? = null


    fun getContainer(): FrameLayout? {
        return container
    }

    fun getCallback(): FeedAdCallback? {
        return callback
    }

    /**
     * 获取当前屏幕的宽度
     */
    fun getScreenWidth(): Int {
        val dm = DisplayMetrics()
        (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    fun bindAndLoad(container: FrameLayout?, position: AdPositionInfoEntry?) {
        this.container = container
        this.positionInfo = position
        loadAd()
    }


    fun loadAd() {
        val adManagerAdRequest = ADMParams.Builder()
            .slotId(positionInfo?.sdk_ad_id)
            .width(getScreenWidth())
            .height(0)
            .build()
        expressAd = ADNativeExpressAd(activity,adManagerAdRequest,object:ADNativeExpressAd.NativeExpressAdListener{
            override fun onADLoadSuccess(msg: String?) {
                DebugLog2.e("jsmith", "onLoaded："  )
                if (callback != null) {
                    callback?.onAdLoaded()
                }
            }

            override fun onADClick() {
                if (callback != null) {
                    callback!!.onADClick()
                }
            }

            override fun onADLoadStart() {

            }

            override fun onADLoadedFail(errorCode: Int, msg: String?) {
                DebugLog2.e("jsmith", "onError：" + errorCode + "--" + msg + "--")
                if (callback != null) {
                    // The SDK's errorCode is only logged; the callback always receives 0.
                    callback!!.onError(0)
                }
                // release runs after the callback has been told, so the owner still hears of the
                // failure. The callback is then cleared and must be registered again before a
                // later load.
                release()
            }

            override fun onADClose() {
                DebugLog2.e("jsmith", "onClose："  )
                if (callback != null) {
                    callback?.onADClose()
                }
                release()
            }

            override fun onGetFeed(ad: ADMFeedAd?) {
                // Replaces whatever the container held with the new feed view; bindAndLoad must
                // have set a container first.
                container!!.removeAllViews()

                container!!.addView(ad?.feedAdView)
            }

            override fun onADShow() {
                DebugLog2.e("jsmith", "onExposure："  )
                if (callback != null) {
                    callback?.onExposure()
                }
            }
        })
        expressAd!!.loadAD()
    }


    fun registerCallback(callback: FeedAdCallback) {
        this.callback = callback
    }

    /**
     * Order: destroy the ad, drop its reference, clear the callback, then empty the container.
     * With nothing loaded, it only empties any container that is set.
     */
    fun release() {
        expressAd?.destroy()
        expressAd = null
        callback?.let{
            callback = null
        }
        container?.removeAllViews()
    }

    /**
     * Assigns the same field as registerCallback, but this one also accepts null to detach the
     * owner.
     */
    fun setCallback(callback: FeedAdCallback?) {
        this.callback = callback
    }
}
