package com.milavex.sdk;

/** Stand-in for the milavex SDK's config store (its config server is not in this code): holds what the host sets. */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();
    /** The config server's address; null until a config is had. */
    public static String configUrl;
    public int isNew;
    public String accid;

    public static String configUrl() {
        return configUrl;
    }

    public static ConfigStore instance() {
        return INSTANCE;
    }

    public int isNew() {
        return isNew;
    }

    public String accid() {
        return accid;
    }
}
