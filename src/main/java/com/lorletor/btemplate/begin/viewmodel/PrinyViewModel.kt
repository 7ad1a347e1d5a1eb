/*
 * Holds the binding state for two prompts plus a remote config load. On construction, the first
 * record from VideoLookHistoryDao decides whether the history prompt shows and what its title
 * says. hideHistoryCommand hides that prompt, and openHistoryCommand emits the chosen record
 * through historyEntryEvent. The hint prompt's open command emits url through urlEvent only when
 * it is non-empty. getPrinyInitPortConfig requests the p2p_config key, stores the returned string
 * in AppConfig and then fires configLoadedEvent.
 */
package com.lorletor.btemplate.begin.viewmodel

import androidx.databinding.ObservableField
import com.crease.componentd.data.database.local.VideoLookHistoryDao
import com.crease.componentd.data.database.local.table.VideoLookHistoryEntry
import com.crease.componentd.data.netData.RetrofitCommonUtil
import core.dmfh.mvvmx.bus.event.SingleLiveEvent
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import core.dmfh.mvvmx.root.RootViewModel
import binding.BindingCommand
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import config.AppConfig
import helper.TimeFormatter
import transformer.RxTransformers
import utils.TextUtil
import java.util.HashMap

class PrinyViewModel : RootViewModel() {

    //==========历史提示文字
    var title = ObservableField<String>("")
    //==========历史提示布局是否显示
    var historyVisible = ObservableField<Boolean>(false)
    var progressVisible = ObservableField<Boolean>(false)
    //==========配置是否加载完成
    var configLoadedEvent = SingleLiveEvent<Void>()
    //==========视频历史记录
    var historyEntryEvent = SingleLiveEvent<VideoLookHistoryEntry>()

    var hintVisible = ObservableField<Boolean>(false)
    //==========自定义的提示文字
    var hintText = ObservableField<String>("")
    var url = ObservableField<String>("")

    var urlEvent = SingleLiveEvent<String>()

    var hideHistoryCommand = BindingCommand<Any>({historyVisible.set(false)})
    /**
     * Emits the lastEntry picked in the init block; lastEntry is assigned only when the history
     * list is non-null and non-empty.
     */
    var openHistoryCommand = BindingCommand<Any>({historyEntryEvent.setValue(lastEntry!!)})

    //=========历史数据
    private var videoHistory: ArrayList<VideoLookHistoryEntry>? = VideoLookHistoryDao.getInstance().queryHistory()
    //=========视频历史记录
    private var lastEntry: VideoLookHistoryEntry? = null

    init {
        if (videoHistory != null && videoHistory!!.isNotEmpty()) {
            historyVisible.set(true)
            lastEntry = videoHistory?.get(0)
            if (lastEntry != null) {
                // The prompt stays visible only if duration minus contentPosition exceeds 1000.
                // Example: duration 60000 and position 59500 leave 500, so it is hidden. Position
                // 30000 leaves 30000, so the title shows the name and the formatted position.
                if (lastEntry!!.duration - lastEntry!!.contentPosition > 1000L) {
                    title.set("上次观看 " + lastEntry!!.name + "  " + TimeFormatter.format(lastEntry!!.contentPosition))
                } else {
                    historyVisible.set(false)
                }
            }
        } else {
            historyVisible.set(false)
        }
    }

    var hideHintCommand = BindingCommand<Any>({hintVisible.set(false)})
    /**
     * Emits only when TextUtil.isEmpty reports the current url as non-empty; otherwise the command
     * does nothing.
     */
    var openUrlCommand = BindingCommand<Any>({if (!TextUtil.isEmpty(url.get())) { urlEvent.setValue(url.get()) } })


    fun getPrinyInitPortConfig() {
        val params = HashMap<String, Any>()
        params["conf_key"] = "p2p_config"

        RetrofitCommonUtil.getInstance().getP2pConfig(params)
                .compose(RxTransformers::toSimpleSingle)
                .compose(RxTransformers::exceptionTransformers)
                .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    // A non-ok status, a null result or any error leaves AppConfig unchanged and
                    // configLoadedEvent unfired, so anything waiting on that event gets no signal.
                    override fun onSuccess(response: BaseInitResponse<String>) {
                        if (response.isOk() && response.result != null) {
                            AppConfig.setP2pConfig(response.result)
                            configLoadedEvent.call()
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                })
    }
}
