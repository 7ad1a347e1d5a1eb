package com.lantedex.utils;

import com.milavex.sdk.Md5Util;

/** Stand-in for the UMT SDK's helpers: a material's id is the MD5 of its URL, in hex. */
public class UbiUtils {
    public static String materialIdOf(String url) {
        try {
            return Md5Util.md5Hex(url);
        } catch (Exception e) {
            return "";
        }
    }
}
