package com.shu.priory.conn;

/** Stand-in for the data of a loaded iFLY splash ad. */
public class SplashDataRef extends AdDataRef {
    public SplashDataRef(int ecpmLevel) {
        super(ecpmLevel);
    }
}
