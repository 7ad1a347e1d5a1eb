/*
 * Sends one-way reports to the server. Each public method builds a form map, with booleans sent as
 * 1 or 0, and gets the matching call from the shared ApiService of RetrofitCommonUtil. It then
 * hands the resulting Single to send, which subscribes on the io scheduler. Nothing comes back to
 * callers, so a report that succeeds and one that fails look the same to them.
 */
package com.crease.componentd.data.common

import com.crease.componentd.data.netData.RetrofitCommonUtil
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import t8.StartupTracker

/** Reports the app sends its server; each one is sent in the background and its answer dropped. */
object ApiUniteUtil {

    private fun send(request: Single<*>) {
        // Both handlers are empty, so a network or server error ends here and does not reach
        // RxJava's global error handler. The subscription is not kept, so a report cannot be
        // cancelled once it has started.
        request.subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    /** Sends how long the start took, measured from the start screen's first stage, a second later. */
    @JvmStatic
    fun delayedAppStartMetrics(coldStart: Boolean) {
        // The timer runs on RxJava's computation scheduler. StartupTracker is read inside flatMap,
        // so the value is taken when the timer fires, one second after this call, not at the call
        // itself.
        send(Single.timer(1, TimeUnit.SECONDS).flatMap {
            RetrofitCommonUtil.getApiService().startMetrics(
                mapOf("duration" to StartupTracker.instance().since(1), "cold_start" to if (coldStart) 1 else 0)
            )
        })
    }

    /** Sends the invite code the app was launched with ("" without one). */
    @JvmStatic
    fun invite(code: String, manual: Boolean) {
        send(RetrofitCommonUtil.getApiService().invite(mapOf("code" to code, "manual" to if (manual) 1 else 0)))
    }

    /** Reports an ad event: 1 load failed, 2 shown, 3 clicked, 5 closed. */
    @JvmStatic
    fun reportAdEvent(event: Int, adType: Int, adSourceId: Int, sceneId: Int, adId: Int, status: Int, extra1: Int, extra2: Int) {
        send(
            RetrofitCommonUtil.getApiService().adEvent(
                mapOf(
                    "event" to event, "ad_type" to adType, "ad_source_id" to adSourceId, "scene_id" to sceneId,
                    "ad_id" to adId, "status" to status, "extra1" to extra1, "extra2" to extra2
                )
            )
        )
    }

    /** Tells the server that the app took over its settings (type 1: those of the start). */
    @JvmStatic
    fun update(type: Int) {
        send(RetrofitCommonUtil.getApiService().update(mapOf("type" to type)))
    }

    /** Hands the server the user's data ([data], "" for none) after a login; [register] after a registration. */
    @JvmStatic
    fun syncUserData(data: String, register: Boolean) {
        send(RetrofitCommonUtil.getApiService().syncUserData(mapOf("data" to data, "register" to if (register) 1 else 0)))
    }
}
