package com.zaltelio.proto;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Stand-in for the mediation SDK's field encoder of debug records: URL-encodes the value's text. */
public class NumberUtil {
    public static String encode(Object value) {
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }
}
