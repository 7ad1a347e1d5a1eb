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
        app = this
        registerActivityLifecycleCallbacks(AppStack.getInstance())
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

        @JvmStatic
        fun getContext(): Context = app

        @JvmStatic
        fun getAppContext(): Context = getContext()

        @JvmStatic
        fun context(): Context = getContext()
    }
}
