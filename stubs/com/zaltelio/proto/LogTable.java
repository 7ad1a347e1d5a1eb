package com.zaltelio.proto;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for the mediation SDK's event-log table and its two extra keys. */
public class LogTable {
    public static String KEY_EXTRA_1 = "extra_key_1";
    public static String KEY_EXTRA_2 = "extra_key_2";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS event_log (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, json TEXT, time INTEGER)");
    }

    public static void upgradeTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS event_log");
    }
}
