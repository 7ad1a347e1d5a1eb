/*
 * Declares fourteen named int codes, ten apart from 0 to 90 and then one apart from 91 to 94.
 */
package com.lantedex.base;

/**
 * Classes that implement this interface can use these constants without qualifying them, because
 * interface fields are inherited.
 */
public interface AdnStatusCodes {
    public static final int STATUS_0 = 0;
    public static final int STATUS_10 = 10;
    public static final int STATUS_20 = 20;
    public static final int STATUS_30 = 30;
    public static final int STATUS_40 = 40;
    public static final int STATUS_50 = 50;
    public static final int STATUS_60 = 60;
    public static final int STATUS_70 = 70;
    public static final int STATUS_80 = 80;
    public static final int STATUS_90 = 90;
    public static final int STATUS_91 = 91;
    public static final int STATUS_92 = 92;
    public static final int STATUS_93 = 93;
    public static final int STATUS_94 = 94;
}
