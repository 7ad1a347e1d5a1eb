/*
 * Stores one counter per key in ad_num_show.db. insertHistory seeds zero rows for KEYS, the
 * update* setters overwrite one counter through setNum, getNum reads a counter back, and update
 * zeroes them all. getInstance builds a new helper whenever MyRootApplication.getContext() returns
 * a different object than before.
 */
package com.crease.componentd.data.database.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Counters of the ads shown, one row a key: 107 home, 153 rank, 163 channel, 173 mine, 183 search,
 * 193 pause, 203 short video and 223 short-video detail interstitials; 24 the download ad source
 * index; 103 the download reward videos (30 the download ads of source 4, which nothing in this code
 * shows). The counters start each day at 0.
 */
public class AdNumShowDao extends LocalDb {
    /**
     * Key 103 is not listed here, so it gets a row only when updateDownloadRewardNum first writes
     * it. Until then, getNum(103) gives 0 anyway.
     */
    private static final int[] KEYS = {24, 107, 153, 163, 173, 183, 193, 203, 223};
    private static AdNumShowDao instance;

    private AdNumShowDao() {
        super("ad_num_show.db");
    }

    public static synchronized AdNumShowDao getInstance() {
        if (instance == null || !instance.isCurrent()) {
            instance = new AdNumShowDao();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ad_num_show (num_key INTEGER PRIMARY KEY, num INTEGER NOT NULL DEFAULT 0)");
    }

    /** Makes sure every counter has its row. */
    public void insertHistory() {
        SQLiteDatabase db = getWritableDatabase();
        for (int key : KEYS) {
            // INSERT OR IGNORE leaves existing counters untouched, so calling this again does not
            // reset them.
            db.execSQL("INSERT OR IGNORE INTO ad_num_show (num_key, num) VALUES (?, 0)", new Object[]{key});
        }
    }

    /** The daily reset: every counter back to 0. */
    public void update() {
        getWritableDatabase().execSQL("UPDATE ad_num_show SET num = 0");
    }

    public int getNum(int key) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT num FROM ad_num_show WHERE num_key = ?",
                new String[]{String.valueOf(key)})) {
            // A key with no row reads as 0, the same as a counter that was reset.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private void setNum(int key, int num) {
        ContentValues values = new ContentValues();
        values.put("num_key", key);
        values.put("num", num);
        // CONFLICT_REPLACE lets one call either create or overwrite the row. The value is set, not
        // added, so callers pass the new total.
        getWritableDatabase().insertWithOnConflict("ad_num_show", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateInterstitialHomeGoogle(int num) { setNum(107, num); }
    public void updateInterstitialRankGoogle(int num) { setNum(153, num); }
    public void updateInterstitialChannelGoogle(int num) { setNum(163, num); }
    public void updateInterstitialMineGoogle(int num) { setNum(173, num); }
    public void updateInterstitialSearchGoogle(int num) { setNum(183, num); }
    public void updateInterstitialPauseGoogle(int num) { setNum(193, num); }
    public void updateInterstitialShortVideoGoogle(int num) { setNum(203, num); }
    public void updateInterstitialDetailShortVideoGoogle(int num) { setNum(223, num); }
    public void updateDownloadIndex(int index) { setNum(24, index); }
    public void updateDownloadRewardNum(int num) { setNum(103, num); }
}
