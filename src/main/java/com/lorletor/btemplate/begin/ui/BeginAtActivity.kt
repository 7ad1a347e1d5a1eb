/*
 * Runs the app's launch screen, which decides whether to continue, resets daily counters and then
 * moves on to the main screen. initDailyState creates the shared Handler, records the open time
 * and calls routeStartup. routeStartup either checks the environment or first shows a PopupHelper
 * that needs acceptance. After that, startInitialization stores the WebView user agent, loads data
 * through the view model and schedules the invite check. Observers of the view model's events set
 * adShown and navigate after short delays or show an ad popup. A 3500 ms fallback navigates only
 * if neither event has arrived.
 */
package com.lorletor.btemplate.begin.ui

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import b0.PopupHelper
import com.lorletor.btemplate.begin.BR
import com.lorletor.btemplate.begin.databinding.ActivityBeginAtBinding
import com.lorletor.btemplate.begin.viewmodel.BeginAtViewModel
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.common.ApiUniteUtil
import com.crease.componentd.data.database.local.AdNumShowDao
import com.crease.componentd.data.database.local.VideoAdLookDao
import com.crease.componentd.data.database.local.VideoStayTimeDao
import com.crease.componentd.data.receive.NetBroadcastReceiver
import core.dmfh.mvvmx.root.RootActivity
import java.text.ParseException
import java.util.regex.Pattern
import config.AppConfig
import router.RouteNavigator
import helper.ActivityHelper
import n1.IntentHelper
import o1.AdPopupManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import q1.AccountManager
import q1.DeviceCheck
import stack.AppStack
import t8.StartupTracker
import util.DateUtil
import utils.StatusBarUtil as StatusBarHelper
import utils.TextUtil
import utils.StatusBarUtil as WindowHelper

class BeginAtActivity : RootActivity<ActivityBeginAtBinding, BeginAtViewModel>(BR.viewModel) {

    /**
     * Koin supplies this instance, and getViewModel hands it to the base class.
     */
    private val beginViewModel by viewModel<BeginAtViewModel>()
    private var popupWindow: PopupHelper? = null
    private var handler: Handler? = null
    /**
     * Both observers set this flag, so the 3500 ms fallback in scheduleInviteCheck does not start
     * a second navigation.
     */
    private var adShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        StartupTracker.instance().track(1)
        super.onCreate(savedInstanceState)

        // When launched on top of an existing task, this activity just closes so that task is
        // resumed instead.
        if (!isTaskRoot) {
            finish()
            return
        }

        WindowHelper.setup(this)
        StatusBarHelper.setup(this)
    }

    override fun getViewModel(): BeginAtViewModel = beginViewModel

    override fun unregisterNetReceiver() {
        super.unregisterNetReceiver()
        // Removes the receiver that checkEnvironment may have registered in
        // MyRootApplication.receiver.
        MyRootApplication.receiver?.let { unregisterReceiver(it) }
        AppStack.instance().clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending delayed navigations so none runs on a destroyed activity.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        popupWindow = null
    }

    override fun initDailyState() {
        super.initDailyState()
        // routeStartup and every delayed step post through this handler with safe calls, so it
        // must exist first or those steps silently never run.
        handler = Handler()

        AdNumShowDao.getInstance().insertHistory()

        routeStartup()

        // Flag a gap of more than seven days since the last open
        if (AppConfig.getLastOpenTime() > 0) {
            // 604800000 ms is 7 × 24 × 3600 × 1000, so a last open eight days ago sets the flag to
            // 1. A stored time of zero or less skips the check.
            val streakGap = System.currentTimeMillis() - AppConfig.getLastOpenTime() > 604800000L
            AppConfig.setStreakFlag(if (streakGap) 1 else 0)
        }
        // Updated after the comparison, so the next launch measures its gap from now.
        AppConfig.setLastOpenTime(System.currentTimeMillis())

        // Daily counter reset
        if (TextUtil.isEmpty(AppConfig.getLastDate())) {
            // On first use today is stored, so the reset block below does not fire.
            AppConfig.setLastDate(DateUtil.today())
        }
        // A plain string comparison, so any different stored date, earlier or later, triggers the
        // reset.
        if (AppConfig.getLastDate() != DateUtil.today()) {
            AppConfig.setDailyPlayCount(0)
            AppConfig.setDailyInviteCount(0)
            AppConfig.setLastDate(DateUtil.today())

            VideoStayTimeDao.getInstance().clearHistory()
            AppConfig.setDailyStayTime(0L)
            AppConfig.setDailyVideoCount(0)
            AppConfig.setDailyRewardCount(0)
            AppConfig.setDailyTaskCount(0)

            AppConfig.setAdRewarded(false)
            AppConfig.setAdShowCount(0)

            AdNumShowDao.getInstance().update()
            VideoAdLookDao.getInstance().clearHistory()
        }

        try {
            if (!TextUtil.isEmpty(AppConfig.getInstallDate())) {
                // 86400000 ms is 24 hours. For example, an app installed 25 hours ago whose last
                // ad date is yesterday gets popup state 1. A ParseException leaves the state
                // unchanged.
                if (System.currentTimeMillis() - DateUtil.parse(AppConfig.getInstallDate()) > 86400000L) {
                    if (TextUtil.isEmpty(AppConfig.getLastAdDate())) {
                        AppConfig.setPopupState(1)
                    } else if (AppConfig.getLastAdDate() != DateUtil.today()) {
                        AppConfig.setPopupState(1)
                    }
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

    }

    override fun onResumeNavigate() {
        super.onResumeNavigate()
        // If this activity is still AppStack's current entry when resuming, the app exits.
        if (AppStack.instance().getCurrent() == this) {
            exitApp()
        }
    }

    override fun initViewObservers() {
        super.initViewObservers()
        rootViewModel!!.noDataEvent.observe(this) {
            adShown = true
            handler?.postDelayed({ goToMainActivity() }, 500)
        }
        // Ad positions loaded → show ad popups
        rootViewModel!!.adPositionEvent.observe(this) { data ->
            adShown = true
            // When the stored state is 0, it is set to 1 and ads are skipped this time, so ad
            // popups appear only on later events.
            if (AppConfig.getAdShowState() == 0) {
                AppConfig.setAdShowState(1)
                handler?.postDelayed({ goToMainActivity() }, 200)
            } else {
                val flag = data.ad_position_1
                if (!AppConfig.isAdDisabled() && !flag.isNullOrEmpty()) {
                    // This branch posts no navigation itself.
                    AdPopupManager.show(this, flag)
                } else {
                    handler?.postDelayed({ goToMainActivity() }, 200)
                }
            }
        }
    }

    // ── Private ──────────────────────────────────────────

    private fun routeStartup() {
        // State 1 is written by startInitialization, so later launches skip the popup. Otherwise,
        // after 100 ms, cancelling finishes the activity and accepting starts initialization.
        if (AppConfig.getLaunchState() == 1) {
            if (checkEnvironment()) return
            startInitialization()
        } else {
            handler?.postDelayed({
                val popup = PopupHelper(this)
                popupWindow = popup
                popup.showAtLocation(binding?.ivBeginTop, 0, 0, 0)
                popupWindow?.setCallback(object : PopupHelper.Callback {
                    override fun onCancel() {
                        popupWindow?.dismiss()
                        finish()
                    }

                    override fun onAccept() {
                        popupWindow?.dismiss()
                        startInitialization()
                    }
                })
            }, 100)
        }
    }

    private fun startInitialization() {
        // The popup path skipped the environment check, so on first acceptance it runs here.
        if (AppConfig.getLaunchState() == 0) {
            AppConfig.setLaunchState(1)
            if (checkEnvironment()) return
        }

        AppConfig.setUserAgent(binding?.wbBeginUa?.settings?.userAgentString)

        ApiUniteUtil.delayedAppStartMetrics(false)

        rootViewModel?.loadBeginTitle()

        scheduleInviteCheck()
    }

    /**
     * Returns true when the activity has been finished or the app exited, telling callers to stop.
     * The checks run in order: blocked account, restricted device, proxy or VPN, emulator.
     */
    private fun checkEnvironment(): Boolean {
        if (AccountManager.instance().isBlocked) {
            finish()
            return true
        }

        if (DeviceCheck.get(this).isRestricted) {
            finish()
            return true
        }

        // Continues only when neither a proxy nor a VPN is detected; either one leads to exitApp
        // below.
        if (!ActivityHelper.isProxy(this) && !ActivityHelper.isVpnActive()) {
            if (ActivityHelper.isEmulator()) {
                exitApp()
                return true
            }
            if (AppConfig.getLocalVpn()) {
                MyRootApplication.receiver = NetBroadcastReceiver()
                val filter = IntentFilter().apply {
                    addAction("android.intent.action.PROXY_CHANGE")
                    addAction("android.net.conn.CONNECTIVITY_CHANGE")
                }
                registerReceiver(MyRootApplication.receiver, filter)
            }
            return false
        }

        exitApp()
        return true
    }

    private fun scheduleInviteCheck() {
        // After 30 ms this reads the intent data, requests ad positions and arms the 3500 ms
        // fallback.
        handler?.postDelayed({
            val referral = IntentHelper.getData(this)
            rootViewModel?.loadAdPositions()

            handler?.postDelayed({
                if (!this.adShown) {
                    goToMainActivity()
                }
            }, 3500)

            //Process invitation
            if (!TextUtil.isEmpty(referral)) {
                MyRootApplication.channel = referral
                // For example, "x#invited#AB12#@#" yields group 1 "AB12". The greedy .+ captures
                // up to the last "#@#".
                val m = Pattern.compile("#invited#(.+)#@#").matcher(referral)
                if (m.find()) {
                    val code = m.group(1)
                    if (!TextUtil.isEmpty(code)) {
                        // Every path calls invite exactly once, with an empty code when none is
                        // found.
                        ApiUniteUtil.invite(code, false)
                    } else {
                        ApiUniteUtil.invite("", false)
                    }
                } else {
                    ApiUniteUtil.invite("", false)
                }
            } else {
                ApiUniteUtil.invite("", false)
            }
        }, 30)
    }

    private fun goToMainActivity() {
        // Fades into the main screen, then finishes so Back does not return to this launch screen.
        RouteNavigator.instance().build("/bootUp/MainFirstActivity")
            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            .navigate(this)
        finish()
    }
}
