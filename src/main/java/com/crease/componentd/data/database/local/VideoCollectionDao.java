/*
 * Keeps collected video ids in video_collection.db. insert adds a row or replaces it by id, and
 * isExist checks a single id. getInstance renews the helper when the application context changes.
 */
package com.crease.componentd.data.database.local;

import android.database.Cursor;

import com.crease.componentd.data.database.local.table.VideoCollectionEntry;

/** The videos the user collected, one row a video. */
public class VideoCollectionDao extends LocalDb {
    private static VideoCollectionDao instance;

    private VideoCollectionDao() {
        super("video_collection.db");
    }

    public static synchronized VideoCollectionDao getInstance() {
        if (instance == null || !instance.isCurrent()) {
            instance = new VideoCollectionDao();
        }
        return instance;
    }

    @Override
    public void onCreate(android.database.sqlite.SQLiteDatabase db) {
        db.execSQL("CREATE TABLE video_collection (id INTEGER PRIMARY KEY, type_pid INTEGER NOT NULL)");
    }

    public void insert(VideoCollectionEntry entry) {
        // INSERT OR REPLACE on the id key makes a repeated insert overwrite type_pid, rather than
        // fail or add a second row.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO video_collection (id, type_pid) VALUES (?, ?)",
                new Object[]{entry.getId(), entry.getType_pid()});
    }

    public boolean isExist(int id) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM video_collection WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            // True when any row matches; the query selects only the constant 1, so no column is
            // read.
            return cursor.moveToFirst();
        }
    }
}
