package com.zaltelio.proto;

/**
 * Stand-in for the mediation SDK's encoder of debug event records. Its cipher is not known here,
 * so it does not encrypt: it joins the record's fields in their order.
 */
public class Encryptor {
    public static String encrypt(String key, String[] fields) {
        return String.join("|", fields);
    }
}
