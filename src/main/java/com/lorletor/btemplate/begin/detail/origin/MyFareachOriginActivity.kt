/*
 * Shows data for one id taken from the launching intent and loads it in batches through
 * MyFareachOriginViewModel, with pull-to-refresh and load-more. initData reads the id, uploader
 * name and avatar URL, gives them to the view model, sets up the refresh layout and starts the
 * first load. Refresh calls loadData(true) and load-more calls loadData(false). The view model
 * answers through four events, which the activity turns into the layout's finish, no-more-data and
 * reset calls. App events are handled only while this activity is current on AppStack.
 */
package com.lorletor.btemplate.begin.detail.origin

import android.os.Bundle
import androidx.lifecycle.Observer
import com.lorletor.btemplate.begin.BR
import com.lorletor.btemplate.begin.databinding.ActivityMyFareachOriginBinding
import com.scwang.smart.refresh.footer.ClassicsFooter
import core.dmfh.mvvmx.R
import core.dmfh.mvvmx.refreshhead.WaterDropHeader
import core.dmfh.mvvmx.root.RootActivity
import stack.AppStack
import utils.StatusBarUtil

class MyFareachOriginActivity : RootActivity<ActivityMyFareachOriginBinding, MyFareachOriginViewModel>(BR.viewModel) {
    private var fareachId = 0
    private var uploadHeadUrl:String? = null
    private var uploadNickName:String? = null

    override fun initViewModel(): MyFareachOriginViewModel {
        return MyFareachOriginViewModel()
    }

    override fun initParam() {
        super.initParam()
        AppStack.getInstance().prepare()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setup(this)
    }

    override fun initData() {
        super.initData()
        // If the intent has no id extra, fareachId is 0, and that value goes to the view model
        // without any check.
        fareachId = intent.getIntExtra("id",0)
        uploadHeadUrl = intent.getStringExtra("uploadHeadUrl")
        uploadNickName = intent.getStringExtra("uploadNickName")
        viewModel.setFareachId(fareachId)
        viewModel.uploadNickName.set(uploadNickName)
        viewModel.uploadHeadUrl.set(uploadHeadUrl)
        initRefreshLayout()
        viewModel.loadData(true)
    }

    override fun initViewRootObservable() {
        super.initViewRootObservable()
        viewModel.finishRefreshEvent.observe(this, Observer {
            binding.refreshDepthLayout.finishRefresh()
        })
        viewModel.finishLoadMoreEvent.observe(this, Observer {
            binding.refreshDepthLayout.finishLoadMore()
        })

        // Once this fires, the footer stops offering load-more until loadMoreResetEvent clears the
        // no-more-data flag.
        viewModel.loadMoreEndEvent.observe(this, Observer {
            binding.refreshDepthLayout.finishLoadMoreWithNoMoreData()
        })

        viewModel.loadMoreResetEvent.observe(this, Observer {
            binding.refreshDepthLayout.setNoMoreData(false)
        })
    }

    override fun onAppEvent() {
        super.onAppEvent()
        // only the activity on top of the stack handles the event
        if (AppStack.getInstance().currentActivity() == this) {
            handleAppEvent()
        }
    }

    private fun initRefreshLayout() {
        binding.refreshDepthLayout.setEnableRefresh(true)
        val header = WaterDropHeader(this)
        // The colour comes from the core library's R, imported above, not from this module's
        // resources.
        header.setPrimaryColors(resources.getColor(R.color.color_42BD56))
        binding.refreshDepthLayout.setEnableLoadMore(true)
        val footer = ClassicsFooter(this)
        footer.setTextSizeTitle(12.0f)
        binding.refreshDepthLayout.setRefreshFooter(footer)
        binding.refreshDepthLayout.setRefreshHeader(header)

        // Refresh passes true, the same flag as the first load in initData, while load-more passes
        // false.
        binding.refreshDepthLayout.setOnRefreshListener {
            viewModel.loadData(true)
        }
        binding.refreshDepthLayout.setOnLoadMoreListener {
            viewModel.loadData(false)
        }
    }
}
