/*
 * Keeps one stay_time value per vod_id in video_stay_time.db. getInstance renews the helper when
 * the application context changes, and clearHistory wipes every row.
 */
package com.crease.componentd.data.database.local;

import android.database.sqlite.SQLiteDatabase;

/** Keeps how long each video was watched today, one row a video. */
public class VideoStayTimeDao extends LocalDb {
    private static VideoStayTimeDao instance;

    private VideoStayTimeDao() {
        super("video_stay_time.db");
    }

    public static synchronized VideoStayTimeDao getInstance() {
        if (instance == null || !instance.isCurrent()) {
            instance = new VideoStayTimeDao();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE video_stay_time (vod_id INTEGER PRIMARY KEY, stay_time INTEGER NOT NULL)");
    }

    public void clearHistory() {
        // A null where clause removes every row; the table remains for later writes.
        getWritableDatabase().delete("video_stay_time", null, null);
    }
}
