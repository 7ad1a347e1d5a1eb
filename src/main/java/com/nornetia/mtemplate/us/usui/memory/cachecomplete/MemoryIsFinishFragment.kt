/*
 * Shows finished downloads for one resource type, read from the arguments that the companion
 * factory writes. Once subscribed, it listens on the event bus for lists of finished downloads,
 * which it passes to the view model. It also listens for selection-mode changes and copies them
 * into the view model's selectMode.
 */
package com.nornetia.mtemplate.us.usui.memory.cachecomplete

import android.os.Bundle
import bus.EventBus
import com.nornetia.mtemplate.us.BR
import com.nornetia.mtemplate.us.databinding.FragmentMyIsMemoryFinishBinding
import core.dmfh.mvvmx.root.RootFragment
import event.DownloadFinishEvent
import event.SelectModeEvent
import io.reactivex.functions.Consumer
import logging.DebugLog2

class MemoryIsFinishFragment : RootFragment<FragmentMyIsMemoryFinishBinding, MemoryIsFinishViewModel>(BR.viewModel) {

    override fun createViewModel(): MemoryIsFinishViewModel {
        // requireArguments throws if the fragment has no arguments, and getInt returns 0 when the
        // key is missing, so instances should come from newInstance.
        return MemoryIsFinishViewModel(requireActivity(), requireArguments().getInt("resourceType"))
    }

    override fun subscribeEvents() {
        super.subscribeEvents()

        addDisposable(EventBus.getDefault()
            .toObservable(DownloadFinishEvent::class.java)
            .subscribe(Consumer { it: DownloadFinishEvent ->
                DebugLog2.e("zhangsan", "下载完数据为：" + it.videoList)
                viewModel!!.updateDownloadList(it.videoList)
        }))

        addDisposable(EventBus.getDefault().toObservable(SelectModeEvent::class.java)
            .subscribe(Consumer { it: SelectModeEvent ->
                if (it.type == 1)
                    // Only events with type 1 are applied. The current value is copied rather than
                    // shared, and a null selectState throws.
                    viewModel!!.selectMode.set(it.selectState!!.get())
            }))
    }

    companion object Factory {
        fun newInstance(resourceType: Int): MemoryIsFinishFragment {
            val fragment = MemoryIsFinishFragment()
            val args = Bundle()
            args.putInt("resourceType", resourceType)
            fragment.arguments = args;
            return fragment
        }
    }
}
