/*
 * Loads two independent pieces of startup data through RxJava singles. loadAdPositions fetches the
 * ad-position entry from the RetrofitCommonUtil singleton. When the AppConfig flags call for it,
 * the first ad with ad_source_id 4 is removed from several position lists. The entry is then saved
 * to CacheStore, assigned to MyRootApplication.adPosition and published through adPositionEvent,
 * while any failure fires noDataEvent. loadBeginTitle asks the injected ChannelRepository for the
 * channel title list, and TitleCacheObserver writes a non-empty result to SessionUtil without
 * exposing it to the view.
 */
package com.lorletor.btemplate.begin.viewmodel

import com.lorletor.btemplate.begin.api.ChannelRepository
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.entry.MainFirstTitleEntry
import com.crease.componentd.data.entry.ad.AdPositionEntry
import com.crease.componentd.data.netData.RetrofitCommonUtil
import core.dmfh.mvvmx.bus.event.SingleLiveEvent
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import core.dmfh.mvvmx.root.RootViewModel
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import config.AppConfig
import cache.CacheStore
import helper.ActivityHelper
import helper.SessionUtil
import transformer.RxTransformers
import java.util.HashMap

/**
 * The repository is used only by loadBeginTitle; ad positions come from RetrofitCommonUtil
 * instead.
 */
class BeginAtViewModel(private val request: ChannelRepository) : RootViewModel() {
    /**
     * Fired without a value on a network error, a non-ok response, or an ok response whose result
     * is null.
     */
    var noDataEvent = SingleLiveEvent<Void>()
    /**
     * Carries the ad-position entry after any filtering, and only once it has been cached and
     * stored on MyRootApplication.
     */
    var adPositionEvent = SingleLiveEvent<AdPositionEntry>()

    /**
     * 加载广告位配置
     */

    fun loadAdPositions() {
        // Both RxTransformers are applied before subscribing, and onSubscribe registers the
        // disposable with the view model through addDisposable.
        RetrofitCommonUtil.getInstance().init()
                .compose(RxTransformers::toSimpleSingle)
                .compose(RxTransformers::exceptionTransformers)
                .subscribe(object : SingleObserver<BaseInitResponse<AdPositionEntry>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onSuccess(resp: BaseInitResponse<AdPositionEntry>) {
                        if (resp.isOk() && resp.result != null) {
                            // Filtering runs only when getIsQsn is true and getIsSkipAdFilter is
                            // false. The lists are changed in place on the response object, so the
                            // cached, global and published entry are all the filtered one.
                            if (AppConfig.getIsQsn() && !AppConfig.getIsSkipAdFilter()) {//去除各广告位中第一个来源为4的广告
                                // Each list loses at most one item, because the loop breaks right
                                // after removeAt and so never reads past the shortened list.
                                // Example: source ids [1,4,2,4] become [1,2,4].
                                var data = resp.result!!.ad_position_1
                                if (data != null && data.isNotEmpty()) {
                                    loop@ for (i in 0 until data.size) {
                                        if (data[i].ad_source_id == 4) {
                                            data.removeAt(i)
                                            break@loop
                                        }
                                    }
                                }
                                // The same single-removal scan repeats for positions 2, 3, 4, 5
                                // and 8; only these six lists are scanned.
                                data = resp.result!!.ad_position_2
                                if (data != null && data.isNotEmpty()) {
                                    loop@ for (i in 0 until data.size) {
                                        if (data[i].ad_source_id == 4) {
                                            data.removeAt(i)
                                            break@loop
                                        }
                                    }
                                }
                                data = resp.result!!.ad_position_3
                                if (data != null && data.isNotEmpty()) {
                                    loop@ for (i in 0 until data.size) {
                                        if (data[i].ad_source_id == 4) {
                                            data.removeAt(i)
                                            break@loop
                                        }
                                    }
                                }
                                data = resp.result!!.ad_position_4
                                if (data != null && data.isNotEmpty()) {
                                    loop@ for (i in 0 until data.size) {
                                        if (data[i].ad_source_id == 4) {
                                            data.removeAt(i)
                                            break@loop
                                        }
                                    }
                                }
                                data = resp.result!!.ad_position_5
                                if (data != null && data.isNotEmpty()) {
                                    loop@ for (i in 0 until data.size) {
                                        if (data[i].ad_source_id == 4) {
                                            data.removeAt(i)
                                            break@loop
                                        }
                                    }
                                }
                                data = resp.result!!.ad_position_8
                                if (data != null && data.isNotEmpty()) {
                                    loop@ for (i in 0 until data.size) {
                                        if (data[i].ad_source_id == 4) {
                                            data.removeAt(i)
                                            break@loop
                                        }
                                    }
                                }

                                // The order is save to CacheStore, assign the global, then post
                                // the event. Code reacting to adPositionEvent therefore already
                                // finds MyRootApplication.adPosition set.
                                CacheStore.saveAdPosition(MyRootApplication.getAppContext(), resp.result)
                                MyRootApplication.adPosition = resp.result!!
                                adPositionEvent.setValue(resp.result!!)
                            } else {
                                // Without filtering, the response entry is stored and published
                                // exactly as received, in the same order as the filtered branch.
                                CacheStore.saveAdPosition(MyRootApplication.getAppContext(), resp.result)
                                MyRootApplication.adPosition = resp.result!!
                                adPositionEvent.setValue(resp.result)
                            }
                        } else {
                            // An ok status with a null result is handled the same way as a non-ok
                            // status or an error.
                            noDataEvent.call()
                        }
                    }

                    override fun onError(e: Throwable) {
                        noDataEvent.call()
                    }

                })
    }

    /**
     * 获取标题数据
     */
    fun loadBeginTitle() {
        // The params start empty, and the cgl signature is added only when the channel type is 5.
        // For any other type the request carries no parameters.
        val params = HashMap<String, Any>()
        if (ActivityHelper.getChannelType() == 5) {
            params["cgl"] = ActivityHelper.getSignature()
        }

        request.getChannelList(params)
                .compose(RxTransformers::toSimpleSingle)
                .compose(RxTransformers::exceptionTransformers)
                .subscribe(TitleCacheObserver())
    }

    /**
     * Writes the list under CACHE_HOME_TITLE_LIST_SY only when the response is ok and the list is
     * non-null and non-empty. An empty list, a non-ok status or an error leaves any previously
     * stored list untouched. As a nested class it holds no reference to the view model.
     */
    class TitleCacheObserver : SingleObserver<BaseInitResponse<List<MainFirstTitleEntry>>> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(response: BaseInitResponse<List<MainFirstTitleEntry>>) {
            if (response.isOk()) {
                if (response.result != null && response.result!!.isNotEmpty()) {
                    SessionUtil.putList("CACHE_HOME_TITLE_LIST_SY", response.result)
                }
            }
        }

        override fun onError(e: Throwable) {
        }
    }
}
