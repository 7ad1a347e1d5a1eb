package com.zaltelio.network.ifly;

public class IflyInterstitialAdapter$2$1 implements Runnable {
    public final IflyInterstitialAdapter$2 this$1;

    public IflyInterstitialAdapter$2$1(IflyInterstitialAdapter$2 listener) {
        this.this$1 = listener;
    }

    @Override
    public void run() {
        // The flag is set before notifying, so later runs do nothing. The ad is destroyed even
        // when no listener is set.
        if (IflyInterstitialAdapter.interstitialAdOf(this.this$1.this$0) != null && !IflyInterstitialAdapter.isDismissed(this.this$1.this$0)) {
            IflyInterstitialAdapter.setDismissed(this.this$1.this$0, true);
            if (IflyInterstitialAdapter.dismissListenerOf(this.this$1.this$0) != null) {
                IflyInterstitialAdapter.dismissCallbackOf(this.this$1.this$0).onAdDismiss(this.this$1.this$0.absUbixInfo);
            }
            IflyInterstitialAdapter.interstitialAdOf(this.this$1.this$0).destroy();
        }
    }
}
