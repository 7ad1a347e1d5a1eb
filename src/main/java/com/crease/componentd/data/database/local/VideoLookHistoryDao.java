/*
 * Keeps watch progress in video_look_history.db. insertHistory saves where the user is in a video,
 * and queryHistory returns all saved videos as VideoLookHistoryEntry objects, newest first.
 * getInstance renews the helper when the application context changes.
 */
package com.crease.componentd.data.database.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.crease.componentd.data.database.local.table.VideoLookHistoryEntry;

import java.util.ArrayList;

/** The videos the user watched, one row a video, the last watched first. */
public class VideoLookHistoryDao extends LocalDb {
    private static VideoLookHistoryDao instance;

    private VideoLookHistoryDao() {
        super("video_look_history.db");
    }

    public static synchronized VideoLookHistoryDao getInstance() {
        if (instance == null || !instance.isCurrent()) {
            instance = new VideoLookHistoryDao();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id exists only to order the rows, while the UNIQUE vod_id keeps one row per video.
        // AUTOINCREMENT never reuses an _id, so a replaced row always sorts above every older one.
        db.execSQL("CREATE TABLE video_look_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, vod_id INTEGER UNIQUE,"
                + " name TEXT NOT NULL, duration INTEGER NOT NULL, content_position INTEGER NOT NULL)");
    }

    /** Records where the user is in a video; it becomes the last watched. */
    public void insertHistory(VideoLookHistoryEntry entry) {
        // For a vod_id already stored, REPLACE deletes the old row and inserts a new one with a
        // fresh _id, and that is what moves the video to the top. The entry's id is stored as
        // vod_id.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO video_look_history (vod_id, name, duration, content_position)"
                + " VALUES (?, ?, ?, ?)", new Object[]{entry.getId(), entry.getName(), entry.getDuration(), entry.getContentPosition()});
    }

    public ArrayList<VideoLookHistoryEntry> queryHistory() {
        ArrayList<VideoLookHistoryEntry> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT vod_id, name, duration, content_position FROM video_look_history ORDER BY _id DESC", null)) {
            while (cursor.moveToNext()) {
                VideoLookHistoryEntry entry = new VideoLookHistoryEntry();
                entry.setId(cursor.getInt(0));
                entry.setName(cursor.getString(1));
                entry.setDuration(cursor.getLong(2));
                entry.setContentPosition(cursor.getLong(3));
                list.add(entry);
            }
        }
        return list;
    }
}
