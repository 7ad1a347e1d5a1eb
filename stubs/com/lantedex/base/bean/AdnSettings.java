package com.lantedex.base.bean;

import com.lantedex.base.nano.AdnProto;

/** Stand-in for the UMT SDK's settings from its server; null until the server sends some. */
public class AdnSettings {
    public static AdnProto.Settings config;
}
