/*
 * Two stateless calls that report the auction outcome on the ad's own data ref: a win with no
 * data, a loss with the winning price and reason taken from BidResult.
 */
package com.zaltelio.network.ifly;

import com.shu.priory.conn.AdDataRef;
import com.zaltelio.proto.BidResult;

/** Tells the iFLY SDK how the mediation's auction went for one of its ads. */
public class IflyBiddingUtils {
    public static void notifyWin(AdDataRef dataRef) {
        dataRef.sendWinNotice();
    }

    public static void notifyLoss(AdDataRef dataRef, BidResult bidResult) {
        dataRef.sendLossNotice(bidResult.winPrice, bidResult.lossReason);
    }
}
