package com.zaltelio.core.utils.error;

/** Stand-in for the mediation SDK's error messages. */
public class ErrorMsg {
    public static final String ad_response_empty = "没有广告填充";
}
