package com.wangmai.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the ad SDK's preference helper (outside code): strings kept in the app's SharedPreferences. */
public final class SharedPreferencesHelper {

    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences("wangmai_sdk", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        return new SharedPreferencesHelper(context);
    }

    public String getPreferencesString(String key) {
        return preferences.getString(key, "");
    }

    public void savePreferencesString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
