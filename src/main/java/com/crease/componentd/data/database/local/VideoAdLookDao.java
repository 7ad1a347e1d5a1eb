/*
 * Holds one table in video_ad_look.db, keyed by vod_id. getInstance renews the helper when the
 * application context changes, and clearHistory empties the table.
 */
package com.crease.componentd.data.database.local;

import android.database.sqlite.SQLiteDatabase;

/** Keeps the ads watched in videos, one row a video: how long its ad was watched. */
public class VideoAdLookDao extends LocalDb {
    private static VideoAdLookDao instance;

    private VideoAdLookDao() {
        super("video_ad_look.db");
    }

    public static synchronized VideoAdLookDao getInstance() {
        if (instance == null || !instance.isCurrent()) {
            instance = new VideoAdLookDao();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE video_ad_look (vod_id INTEGER PRIMARY KEY, look_time INTEGER NOT NULL)");
    }

    public void clearHistory() {
        // A null where clause deletes every row; the table and the file stay.
        getWritableDatabase().delete("video_ad_look", null, null);
    }
}
