package com.shu.priory.conn;

/** Stand-in for the data of a loaded iFLY reward ad. */
public class RewardDataRef extends AdDataRef {
    public RewardDataRef(int ecpmLevel) {
        super(ecpmLevel);
    }
}
