/*
 * Handles the collect-video response. On an ok response it shows a confirmation toast, and if a
 * result is present it saves that result's vod_id and type_pid locally through VideoCollectionDao.
 * Subscription and errors are ignored, so a failed request gives no feedback.
 */
package com.lorletor.btemplate.begin.detail.ui

import com.crease.componentd.data.database.local.VideoCollectionDao
import com.crease.componentd.data.database.local.table.VideoCollectionEntry

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse

import inc.tutal.deck.util.entry.fareach.DFareachCollectionVideoEntry

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import utils.ToastUtil

class CollectVideoObserver: SingleObserver<BaseInitResponse<DFareachCollectionVideoEntry>> {
    override fun onSubscribe(disposable: Disposable) {

    }

    override fun onSuccess(resp: BaseInitResponse<DFareachCollectionVideoEntry>) {
        if (resp.isOk) {
            ToastUtil.show("已收藏，可在我的页面快速找到")
            // The toast is already shown by this point, so a null result skips only the local
            // insert.
            if (resp.result != null) {
                val entry = VideoCollectionEntry()
                val result = resp.result
                // Copying resp.result into a local val lets this null check smart-cast it.
                if (result != null) {
                    entry.id = result.vod_id
                    entry.type_pid = result.type_pid
                    VideoCollectionDao.getInstance().insert(entry)
                }
            }
        }
    }

    /**
     * Errors are dropped here, so nothing is stored and no toast appears.
     */
    override fun onError(e: Throwable) {

    }
}
