/*
 * onCreate keeps the instance for the static context getters, registers AppStack for the activity
 * lifecycle and restarts Koin with the boot-up and home modules. The companion's fields are
 * process-wide state that screens read and write directly.
 */
package com.crease.componentd.data

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import com.brarador.htemplate.priny.di.homeModule
import com.crease.componentd.data.entry.ad.AdPositionEntry
import com.lorletor.btemplate.begin.di.bootUpModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import stack.AppStack

/** The application: starts Koin with the app's modules and keeps the app-wide state the screens share. */
class MyRootApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, so getContext works for everything that follows; before onCreate, reading the
        // lateinit field throws.
        app = this
        // Registered before any activity is created, so AppStack sees every one.
        registerActivityLifecycleCallbacks(AppStack.getInstance())
        // Stopping first keeps startKoin from failing when onCreate runs again in the same
        // process, as with repeated launches.
        stopKoin()
        startKoin {
            androidContext(this@MyRootApplication)
            modules(bootUpModule, homeModule)
        }
    }

    companion object {
        private lateinit var app: MyRootApplication

        /** The network receiver the start screen registers in local-VPN mode. */
        @JvmField
        var receiver: BroadcastReceiver? = null

        /** The referral text the app was launched with. */
        @JvmField
        var channel: String? = null

        /** The ad positions loaded at start. */
        @JvmField
        var adPosition = AdPositionEntry()

        /** The API domains the server named at start. */
        @JvmField
        var cachedDomains: List<String>? = null

        /** Set to false once an interstitial that asks for it has shown. */
        @JvmField
        var enabled = true

        /** The ad positions under the name the variety download popup reads them by. */
        @JvmStatic
        val adInfo: AdPositionEntry get() = adPosition

        /** Stops the download popups opening the downloads screen while set; nothing in this code sets it. */
        @JvmField
        var isForeground = false

        /** The port of the local download engine on this machine: the setting "p2p.port" (a system property). */
        @JvmStatic
        val p2pPort: String get() = System.getProperty(P2P_PORT, "")

        /**
         * The key p2pPort reads; when the property is unset, p2pPort is empty.
         */
        const val P2P_PORT = "p2p.port"

        /**
         * Throws until onCreate has run; getAppContext and context are aliases of it.
         */
        @JvmStatic
        fun getContext(): Context = app

        @JvmStatic
        fun getAppContext(): Context = getContext()

        @JvmStatic
        fun context(): Context = getContext()
    }
}
