/*
 * Stores skip points per video id in video_skip.db. insertSkipVideo writes or replaces a row, and
 * queryItemSkipVideo reads one id as a list. isExist and deleteSkipVideoById both work on the id
 * key. getInstance renews the helper when the application context changes.
 */
package com.crease.componentd.data.database.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.crease.componentd.data.database.local.table.VideoSkipEntry;

import java.util.ArrayList;
import java.util.List;

/** The opening and ending skip set for each video, one row a video. */
public class VideoSkipDao extends LocalDb {
    private static VideoSkipDao instance;

    private VideoSkipDao() {
        super("video_skip.db");
    }

    public static synchronized VideoSkipDao getInstance() {
        if (instance == null || !instance.isCurrent()) {
            instance = new VideoSkipDao();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE video_skip (id INTEGER PRIMARY KEY, progress_head INTEGER NOT NULL, progress_end INTEGER NOT NULL)");
    }

    /** Stores the skip of a video, in place of the one it had. */
    public void insertSkipVideo(VideoSkipEntry entry) {
        // Because id is the primary key, this is an overwrite, and head and end are always
        // replaced together.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO video_skip (id, progress_head, progress_end) VALUES (?, ?, ?)",
                new Object[]{entry.getId(), entry.getProgress_head(), entry.getProgress_end()});
    }

    /** The skip stored for video [id]: one row, or none. */
    public List<VideoSkipEntry> queryItemSkipVideo(int id) {
        // An unknown id gives an empty list, never null.
        List<VideoSkipEntry> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, progress_head, progress_end FROM video_skip WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            while (cursor.moveToNext()) {
                VideoSkipEntry entry = new VideoSkipEntry();
                entry.setId(cursor.getInt(0));
                entry.setProgress_head(cursor.getInt(1));
                entry.setProgress_end(cursor.getInt(2));
                list.add(entry);
            }
        }
        return list;
    }

    public boolean isExist(int id) {
        // Runs the full select and builds the entries only to test whether a row is there.
        return !queryItemSkipVideo(id).isEmpty();
    }

    public void deleteSkipVideoById(int id) {
        // Deleting an id that has no row does nothing.
        getWritableDatabase().execSQL("DELETE FROM video_skip WHERE id = ?", new Object[]{id});
    }
}
