/*
 * Persists download records in video_download.db, keyed by streamid. insertHistory writes one
 * entity, queryHistory rebuilds all rows as VideoDownloadEntity objects, and deleteHistory removes
 * one stream. getInstance renews the helper when the application context changes.
 */
package com.crease.componentd.data.database.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.crease.componentd.data.database.local.table.VideoDownloadEntity;

import java.util.ArrayList;

/** The downloads, one row a stream, in the order they were last recorded. */
public class VideoDownloadDao extends LocalDb {
    private static VideoDownloadDao instance;

    private VideoDownloadDao() {
        super("video_download.db");
    }

    public static synchronized VideoDownloadDao getInstance() {
        if (instance == null || !instance.isCurrent()) {
            instance = new VideoDownloadDao();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here must match the positional values in insertHistory, because that
        // insert names no columns.
        db.execSQL("CREATE TABLE video_download (streamid TEXT PRIMARY KEY, vod_id INTEGER NOT NULL,"
                + " collection_id INTEGER NOT NULL, name TEXT NOT NULL, title TEXT NOT NULL, complete INTEGER NOT NULL)");
    }

    /** Records a download, or its new state when the stream is known. */
    public void insertHistory(VideoDownloadEntity entity) {
        // REPLACE deletes the old row and inserts a new one. A stream recorded again therefore
        // gets a new rowid and moves to the end of queryHistory's order. The entity's id is stored
        // as vod_id.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO video_download VALUES (?, ?, ?, ?, ?, ?)", new Object[]{
                entity.getStreamid(), entity.getId(), entity.getCollection_id(), entity.getName(), entity.getTitle(), entity.getComplete()});
    }

    public ArrayList<VideoDownloadEntity> queryHistory() {
        ArrayList<VideoDownloadEntity> list = new ArrayList<>();
        // Columns are read back by index, so the order of the select list must stay in step with
        // the setters below.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT streamid, vod_id, collection_id, name, title, complete FROM video_download ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                VideoDownloadEntity entity = new VideoDownloadEntity();
                entity.setStreamid(cursor.getString(0));
                entity.setId(cursor.getInt(1));
                entity.setCollection_id(cursor.getInt(2));
                entity.setName(cursor.getString(3));
                entity.setTitle(cursor.getString(4));
                entity.setComplete(cursor.getInt(5));
                list.add(entity);
            }
        }
        return list;
    }

    public void deleteHistory(String streamid) {
        // An unknown streamid deletes nothing and raises no error.
        getWritableDatabase().delete("video_download", "streamid = ?", new String[]{streamid});
    }
}
