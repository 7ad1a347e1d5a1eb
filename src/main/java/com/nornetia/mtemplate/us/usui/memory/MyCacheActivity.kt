/*
 * Hosts the finished-downloads fragment and forwards the view model's two edit events over
 * EventBus as SelectModeEvent, numbered 1 and 2, each carrying the matching editing flag.
 */
package com.nornetia.mtemplate.us.usui.memory

import bus.EventBus
import com.nornetia.mtemplate.us.BR
import com.nornetia.mtemplate.us.R
import com.nornetia.mtemplate.us.databinding.ActivityMyCacheBinding
import com.nornetia.mtemplate.us.usui.memory.cachecomplete.MemoryIsFinishFragment
import core.dmfh.mvvmx.root.RootActivity
import event.SelectModeEvent

/**
 * My downloads, at route /cache/myCacheActivity: the finished downloads (MemoryIsFinishFragment)
 * under their edit toggle, whose select mode follows the toggle through SelectModeEvent.
 */
class MyCacheActivity : RootActivity<ActivityMyCacheBinding, MemoryViewModel>(BR.viewModel) {

    override fun initViewModel() = MemoryViewModel()

    override fun initData() {
        // commitNow adds the fragment synchronously, so it is in place as soon as initData
        // returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_my_cache_finish, MemoryIsFinishFragment.newInstance(1)).commitNow()
    }

    override fun initViewObservers() {
        // The flag is read when the event is observed, so the posted event carries the editing
        // state the view model holds at that moment.
        viewModel.firstEditEvent.observe(this) { EventBus.getDefault().post(SelectModeEvent(1, viewModel.firstEditing)) }
        viewModel.secondEditEvent.observe(this) { EventBus.getDefault().post(SelectModeEvent(2, viewModel.secondEditing)) }
    }
}
