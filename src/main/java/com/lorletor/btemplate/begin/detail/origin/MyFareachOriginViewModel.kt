/*
 * Pages through the uploader's videos for the list screen: loadData asks searchScreen for one page
 * of PAGE_SIZE items for video fareachId, then replaces or extends items. setFareachId has to run
 * before the first loadData, or the request goes out with id 0. The four single-shot events tell
 * the screen when to stop its refresh or load-more spinner and whether more pages remain.
 */
package com.lorletor.btemplate.begin.detail.origin

import androidx.databinding.ObservableField
import com.crease.componentd.data.MyRootApplication
import com.lorletor.btemplate.begin.api.FareachRetrofitUtil
import com.lorletor.btemplate.begin.detail.ui.FareachOriginItem
import core.dmfh.mvvmx.bus.event.SingleLiveEvent
import core.dmfh.mvvmx.root.RootViewModel
import router.RouteNavigator
import stack.AppStack
import transformer.RxTransformers
import utils.ToastUtil

/**
 * The uploader's videos, a page at a time: those of the uploader of video fareachId, the video the
 * list was opened from marked is_selected.
 */
class MyFareachOriginViewModel : RootViewModel() {
    val uploadNickName = ObservableField<String>()
    val uploadHeadUrl = ObservableField<String>()
    val items = ObservableField<List<FareachOriginItem>>(emptyList())
    val finishRefreshEvent = SingleLiveEvent<Void>()
    val finishLoadMoreEvent = SingleLiveEvent<Void>()
    val loadMoreEndEvent = SingleLiveEvent<Void>()
    val loadMoreResetEvent = SingleLiveEvent<Void>()
    private var fareachId = 0
    private var page = 0

    fun setFareachId(id: Int) {
        fareachId = id
    }

    /** Loads the first page when [refresh], else the next one. */
    fun loadData(refresh: Boolean) {
        // A refresh always asks for page 1; otherwise page + 1, so with page 2 loaded the next
        // request is 3.
        val next = if (refresh) 1 else page + 1
        addDisposable(FareachRetrofitUtil.getInstance().searchScreen(mapOf("vod_id" to fareachId, "page" to next, "limit" to PAGE_SIZE))
            .compose(RxTransformers::toSimpleSingle)
            .compose(RxTransformers::exceptionTransformers)
            .subscribe({ resp ->
                val list = resp.result.orEmpty()
                if (resp.isOk) {
                    // page advances only on an ok response, so a failed load-more asks for the
                    // same page again.
                    page = next
                    // A refresh replaces the list and a load-more appends to it; items starts as
                    // an empty list, so the first append has something to add to.
                    items.set((if (refresh) emptyList() else items.get()!!) + list.map { FareachOriginItem(this, it) })
                } else {
                    ToastUtil.show(resp.message)
                }
                // A refresh stops its spinner and resets the no-more state whether or not the
                // response was ok.
                if (refresh) {
                    finishRefreshEvent.call()
                    loadMoreResetEvent.call()
                }
                // Fewer results than PAGE_SIZE, such as 7 of 10, mark the end; a full page on
                // load-more only stops its spinner. The size check runs even when the response was
                // not ok.
                if (list.size < PAGE_SIZE) loadMoreEndEvent.call() else if (!refresh) finishLoadMoreEvent.call()
            }, {
                ToastUtil.show(it.message)
                // On an error the matching spinner stops and page stays where it was.
                if (refresh) finishRefreshEvent.call() else finishLoadMoreEvent.call()
            }))
    }

    /** The video the list was opened from goes back to it; another one opens on the detail screen. */
    fun onItemClick(id: Int, isSelected: Int) {
        // isSelected 1 marks the video the list was opened from, so closing returns to its detail
        // screen.
        if (isSelected == 1) {
            finish()
            return
        }
        // Opens the detail route for id, using the application context when no activity is
        // current.
        RouteNavigator.getInstance().build("/detail/TreatedInfoActivity").withInt("id", id)
            .navigation(AppStack.getInstance().currentActivity() ?: MyRootApplication.getContext())
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
