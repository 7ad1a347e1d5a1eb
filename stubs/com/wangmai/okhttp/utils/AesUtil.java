package com.wangmai.okhttp.utils;

import com.milavex.sdk.Md5Util;

import java.security.NoSuchAlgorithmException;

/** Stand-in for the ad SDK's hash helper (outside code): the hex MD5 of a text, used to sign requests. */
public final class AesUtil {

    public static String md5Decode(String text) {
        try {
            return Md5Util.md5Hex(text);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
