package com.zaltelio.proto;

import org.json.JSONObject;

/** Stand-in for a listener of the mediation SDK host's events. */
public interface AdListener {
    void onEvent(String name, JSONObject data);
}
