/*
 * Loads the download history once, at construction, keeping only entries whose complete value
 * equals resourceType in an observable list the binding draws; updateDownloadList can replace it
 * later with the same filter. selectMode decides whether a tap navigates.
 */
package com.nornetia.mtemplate.us.usui.memory.cachecomplete

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import com.crease.componentd.data.database.local.VideoDownloadDao
import com.crease.componentd.data.database.local.table.VideoDownloadEntity
import core.dmfh.mvvmx.root.RootViewModel
import router.RouteNavigator

/**
 * The downloads whose complete state is [resourceType] (1: the finished ones). Out of select mode a
 * tapped download opens its video.
 */
class MemoryIsFinishViewModel(private val activity: FragmentActivity, private val resourceType: Int) : RootViewModel() {
    val selectMode = ObservableBoolean(false)
    val downloads = ObservableField<List<VideoDownloadEntity>>(emptyList())

    init {
        // Filtered the same way as any later update, so the list never holds entries of another
        // complete state.
        updateDownloadList(VideoDownloadDao.getInstance().queryHistory())
    }

    fun updateDownloadList(list: List<VideoDownloadEntity>) {
        downloads.set(list.filter { it.complete == resourceType })
    }

    fun onItemClick(entity: VideoDownloadEntity) {
        if (!selectMode.get()) {
            // In select mode the tap does nothing here, as the binding has already toggled the
            // row's box; otherwise the download's id is passed under "id".
            RouteNavigator.getInstance().build("/detail/TreatedInfoActivity").withInt("id", entity.id).navigation(activity)
        }
    }
}
