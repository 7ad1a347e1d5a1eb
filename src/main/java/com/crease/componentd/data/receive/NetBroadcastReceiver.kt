/*
 * Ends the app's current task when a received broadcast finds a proxy set or a VPN active.
 */
package com.crease.componentd.data.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import helper.ActivityHelper
import stack.AppStack

/** In local-VPN mode: when a proxy or a VPN comes up, the app closes, as the start screen's check does. */
class NetBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (ActivityHelper.isProxy(context) || ActivityHelper.isVpnActive()) {
            // With no current activity on the stack, nothing is finished.
            AppStack.getInstance().getCurrent()?.finishAffinity()
        }
    }
}
