/*
 * Runnable that turns data collection on: it sets the shared AdHost.adState flag, enables the
 * host's collector, then sends an "enableDataCollect" event to the registered listeners.
 */
package com.zaltelio.proto;

import java.util.List;

public class EnableDataTask implements Runnable {
    public final AdHost helper;

    public EnableDataTask(AdHost helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // The content-change notification fires only when the flag was off, because the flag is
        // set only afterwards.
        if (!AdHost.adState.dataEnabled) {
            helper.context.getContentResolver().notifyChange(UriHolder.getInstance().getUri(), null);
        }
        AdHost.adState.dataEnabled = true;
        helper.dataCollector.setEnabled(true);
        try {
            // A null list is skipped; a listener that throws is logged and ends the loop, so later
            // listeners miss the event.
            List<AdListener> listenerList = helper.listeners;
            if (listenerList != null) {
                for (AdListener listener : listenerList) {
                    listener.onEvent("enableDataCollect", null);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
