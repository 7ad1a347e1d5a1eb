package com.zaltelio.core.utils.error;

/** Stand-in for the mediation SDK's error codes. */
public class ErrorCode {
    public static final int ad_request_empty = -1000;
    public static final ErrorCode RENDER_FAIL = new ErrorCode("-1015", "广告渲染失败");

    private final String code;
    private final String message;

    private ErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
