package com.zaltelio.proto;

import java.util.Map;

/** Stand-in for the mediation SDK's material whitelist settings: the credentials in use and their cache file. */
public class MaterialConfig {
    public static Map credentialsMap;
    public static String fileName = "material_wlist.json";
}
