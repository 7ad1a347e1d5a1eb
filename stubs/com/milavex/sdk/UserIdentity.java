package com.milavex.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Stand-in for the milavex SDK's user identity: an anonymous id made once and kept in the host's preferences. */
public class UserIdentity {
    private static final UserIdentity INSTANCE = new UserIdentity();

    public static UserIdentity getInstance() {
        return INSTANCE;
    }

    public static UserIdentity instance() {
        return INSTANCE;
    }

    public String getId() {
        SharedPreferences prefs = MilaVexSdk.getInstance().getContext().getSharedPreferences("milavex", Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", id).apply();
        }
        return id;
    }

    public String sdkUserId() {
        return getId();
    }
}
