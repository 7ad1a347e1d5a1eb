/*
 * Wires the main screen's two view models to navigation: home events open the detail screen or an
 * external link, Me page action codes open the login or cache route. initData must run bindUs
 * before anything reads the lateinit usViewModel. A LoginSuccessEvent runs bindUs again, and
 * onDestroy disposes that subscription.
 */
package com.lorletor.btemplate.begin.ui

import android.content.Intent
import android.net.Uri
import bus.EventBus
import com.crease.componentd.data.MyRootApplication
import com.lorletor.btemplate.begin.BR
import com.lorletor.btemplate.begin.databinding.ActivityMainFirstBinding
import com.lorletor.btemplate.begin.viewmodel.PrinyViewModel
import com.nornetia.mtemplate.us.usui.UsViewModel
import core.dmfh.mvvmx.root.RootActivity
import event.LoginSuccessEvent
import io.reactivex.disposables.Disposable
import logging.DebugLog2
import router.RouteNavigator
import com.nornetia.mtemplate.us.BR as UsBR

/**
 * The main screen, at route /bootUp/MainFirstActivity: the home part (PrinyViewModel) over the Me
 * page (UsViewModel). It loads the server's p2p config and the start info with the invite code the
 * app was launched with. After a login the Me page is bound anew, to show the user.
 */
class MainFirstActivity : RootActivity<ActivityMainFirstBinding, PrinyViewModel>(BR.viewModel) {
    lateinit var usViewModel: UsViewModel
    private var loginEvents: Disposable? = null

    override fun initViewModel() = PrinyViewModel()

    override fun initData() {
        bindUs()
        rootViewModel.getPrinyInitPortConfig()
        // The invite code is what sits between the two markers: a channel "a#invited#AB12#@#"
        // gives "AB12"; no match or null channel gives "".
        val invite = Regex("#invited#(.+)#@#").find(MyRootApplication.channel ?: "")?.groupValues?.get(1)
        usViewModel.getUsInitInfo(invite ?: "")
    }

    /** Binds a Me page view model, which reads the login state as it is now. */
    private fun bindUs() {
        usViewModel = UsViewModel()
        binding.includeUs.setVariable(UsBR.viewModel, usViewModel)
        // Every bindUs adds observers for its new view model, so these run once per binding.
        usViewModel.refreshEvent.observe(this) { usViewModel.loadUsUserInfo() }
        usViewModel.actionEvent.observe(this) { action ->
            when (action) {
                // Action 1 opens login, 2 the cache screen; other codes do nothing.
                1 -> open("/login/MyLoginActivity")
                2 -> open("/cache/myCacheActivity")
            }
        }
    }

    override fun initViewObservers() {
        rootViewModel.historyEntryEvent.observe(this) {
            RouteNavigator.getInstance().build("/detail/TreatedInfoActivity").withInt("id", it.id).navigation(this)
        }
        rootViewModel.urlEvent.observe(this) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        rootViewModel.configLoadedEvent.observe(this) { DebugLog2.d("MainFirstActivity", "p2p config loaded") }
        loginEvents = EventBus.getDefault().toObservable(LoginSuccessEvent::class.java).subscribe { bindUs() }
    }

    override fun onDestroy() {
        // Disposed before super so no login event rebinds during teardown.
        loginEvents?.dispose()
        super.onDestroy()
    }

    private fun open(route: String) {
        RouteNavigator.getInstance().build(route).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation(this)
    }
}
