/*
 * Closes an iFLY interstitial at most once, working on the adapter reached through the listener's
 * adapter field. It reads and sets that adapter's ad and dismissed flag through static accessors
 * on IflyInterstitialAdapter, and reports with the adapter's absUbixInfo.
 */
package com.zaltelio.network.ifly;

public class IflyInterstitialDismissTask implements Runnable {
    public final IflyInterstitialAdListener listener;

    public IflyInterstitialDismissTask(IflyInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The flag is set before notifying, so later runs do nothing. The ad is destroyed even
        // when no listener is set.
        if (IflyInterstitialAdapter.interstitialAdOf(this.listener.adapter) != null && !IflyInterstitialAdapter.isDismissed(this.listener.adapter)) {
            IflyInterstitialAdapter.setDismissed(this.listener.adapter, true);
            if (IflyInterstitialAdapter.dismissListenerOf(this.listener.adapter) != null) {
                IflyInterstitialAdapter.dismissCallbackOf(this.listener.adapter).onAdDismiss(this.listener.adapter.absUbixInfo);
            }
            // Destroy runs only after the callback returns, so a callback that throws leaves the
            // ad undestroyed while the flag stays set, and later runs then skip it.
            IflyInterstitialAdapter.interstitialAdOf(this.listener.adapter).destroy();
        }
    }
}
