package com.lantedex.constant;

/** Stand-in for the UMT SDK's error table: code and message of each error the adapters report. */
public enum ErrorConstant {
    ADN_INIT_FAIL(40001, "广告网络初始化失败"),
    ADN_LOAD_FAIL(40002, "广告加载失败"),
    ADN_NOT_READY_INVALID(40003, "广告未就绪"),
    ADN_BIDDING_PRICE_INVALID(40004, "竞价价格低于底价");

    private final int code;
    private final String msg;

    ErrorConstant(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCodeString() {
        return String.valueOf(code);
    }

    public String getMsg() {
        return msg;
    }
}
