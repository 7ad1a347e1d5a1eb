package com.zaltelio.proto;

/** Stand-in for the mediation SDK's decoder of '0'/'1' strings: hidden strings stay as they are (not decoded). */
public class BinaryUtil {
    public static String decode(String bits) {
        return bits;
    }
}
