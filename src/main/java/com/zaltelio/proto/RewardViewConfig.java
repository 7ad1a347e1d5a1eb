/*
 * Holds the settings for one reward view: source type, platform config, slot id, container, skip
 * flag and string extras.
 */
package com.zaltelio.proto;

import android.view.ViewGroup;

import java.util.HashMap;

public class RewardViewConfig {

    public static int TYPE_1;
    public static int TYPE_2;
    public static int TYPE_3;
    public static int TYPE_4;
    public static int TYPE_5;
    public static int TYPE_6;
    public static int TYPE_7;
    public static int TYPE_8;
    public static int TYPE_9;
    public static int TYPE_10;

    public int sourceType;
    public StrategyConfig.PlatformConfig platformConfig;
    public String slotId;

    public ViewGroup container;

    public boolean isSkippable;

    public HashMap<String, String> extras;

    static {
        TYPE_1 = 1;
        TYPE_2 = 2;
        TYPE_3 = 3;
        TYPE_4 = 4;
        TYPE_5 = 5;
        TYPE_6 = 6;
        TYPE_7 = 7;
        TYPE_8 = 8;
        TYPE_9 = 9;
        TYPE_10 = 10;
    }

}
